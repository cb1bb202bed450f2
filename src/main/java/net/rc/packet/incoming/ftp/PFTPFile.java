/*
 * Holds a file's name and content as PFTPFileBuilder reads them from one packet.
 */
package net.rc.packet.incoming.ftp;

import net.rc.packet.incoming.ServerPacket;

public class PFTPFile implements ServerPacket {
    public String filename;
    public String content;

    public PFTPFile(String filename, String content) {
        this.filename = filename;
        this.content = content;
    }
}
