/*
 * Holds a class's name and its script content, as PClassFileBuilder decodes them from one packet.
 */
package net.rc.packet.incoming.nc;

import net.rc.packet.incoming.ServerPacket;

public class PClassFile implements ServerPacket {
    public String classname;
    public String content;

    public PClassFile(String classname, String content) {
        this.classname = classname;
        this.content = content;
    }
}
