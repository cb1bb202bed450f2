package net.rc.packet.incoming.rc;

import net.rc.packet.incoming.ServerPacket;

/**
 * PM message that shows up in your messenger to the RC.
 */
public class PPMLog implements ServerPacket {
    /**
     * Filled from a 16-bit field by PPMLogBuilder, read before the message.
     */
    public int account_id;
    public String message;

    @SuppressWarnings("unused")
    private PPMLog() {
    }

    public PPMLog(int account_id, String message) {
        this.account_id = account_id;
        this.message = message;
    }
}
