/*
 * Holds an NPC's id and script content, as PNPCFileBuilder reads them.
 */
package net.rc.packet.incoming.nc;

import net.rc.packet.incoming.ServerPacket;

public class PNPCFile implements ServerPacket {
    public int id;
    public String content;

    public PNPCFile(int id, String content) {
        this.id = id;
        this.content = content;
    }
}
