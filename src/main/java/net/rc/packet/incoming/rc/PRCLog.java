/*
 * Holds one log line for the RC; the private no-argument constructor leaves message null.
 */
package net.rc.packet.incoming.rc;

import net.rc.packet.incoming.ServerPacket;

/**
 * Log line sent to the RC.
 */
public class PRCLog implements ServerPacket {
    public String message;

    @SuppressWarnings("unused")
    private PRCLog() {
    }

    public PRCLog(String message) {
        this.message = message;
    }

    /**
     * Returns the raw message text unchanged.
     */
    @Override
    public String toString() {
        return message;
    }
}
