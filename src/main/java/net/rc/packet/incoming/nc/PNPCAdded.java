/*
 * Holds an added NPC's three-byte id and the name, level and type that PNPCAddedBuilder picks out
 * of its properties.
 */
package net.rc.packet.incoming.nc;

import net.rc.packet.incoming.ServerPacket;

public class PNPCAdded implements ServerPacket {
    public int id;
    public String name;
    public String level;
    public String type;

    public PNPCAdded(int id, String name, String level, String type) {
        this.id = id;
        this.name = name;
        this.level = level;
        this.type = type;
    }
}
