/*
 * Carries the name of a removed class, as PClassRemovedBuilder reads it.
 */
package net.rc.packet.incoming.nc;

import net.rc.packet.incoming.ServerPacket;

public class PClassRemoved implements ServerPacket {
    public String classname;

    public PClassRemoved(String classname) {
        this.classname = classname;
    }
}
