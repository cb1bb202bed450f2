package net.rc.packet.incoming.rc;

import net.rc.packet.incoming.ServerPacket;

/**
 * Packet sent when the connection is broken, or ready to be broken.
 */
public class PDisconnect implements ServerPacket {

    public String reason;

    @SuppressWarnings("unused")
    private PDisconnect() {
    }

    public PDisconnect(String reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        // Returns the reason unchanged, so it is null when no reason was set.
        return reason;
    }
}
