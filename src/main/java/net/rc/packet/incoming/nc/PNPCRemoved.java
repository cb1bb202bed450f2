/*
 * Carries the three-byte id of an NPC removed on the server.
 */
package net.rc.packet.incoming.nc;

import net.rc.packet.incoming.ServerPacket;

public class PNPCRemoved implements ServerPacket {
    public int id;

    public PNPCRemoved(int id) {
        this.id = id;
    }
}
