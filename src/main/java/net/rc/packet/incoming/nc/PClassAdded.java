/*
 * Carries the name of an added class, as PClassAddedBuilder reads it.
 */
package net.rc.packet.incoming.nc;

import net.rc.packet.incoming.ServerPacket;

public class PClassAdded implements ServerPacket {
    public String classname;

    public PClassAdded(String classname) {
        this.classname = classname;
    }
}
