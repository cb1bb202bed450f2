/*
 * Holds the 16-bit id of a removed player; toString prints it with a trailing newline.
 */
package net.rc.packet.incoming.rc;

import net.rc.packet.incoming.ServerPacket;

public class PPlayerRemoved implements ServerPacket {
    public int id;

    public PPlayerRemoved(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return String.format("Removed Player[%d]\n", id);
    }

}
