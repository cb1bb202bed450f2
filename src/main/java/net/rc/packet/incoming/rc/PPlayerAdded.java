package net.rc.packet.incoming.rc;

import net.rc.packet.incoming.ServerPacket;

/**
 * Packet sent to the RC when a new client is added.
 */
public class PPlayerAdded implements ServerPacket {
    public int id;
    public String account;

    @SuppressWarnings("unused")
    private PPlayerAdded() {
    }

    public PPlayerAdded(int id, String account) {
        this.id = id;
        this.account = account;
    }

    @Override
    public String toString() {
        // Shows only the account name; the id is left out.
        return String.format("Added Player: %s", account);
    }
}
