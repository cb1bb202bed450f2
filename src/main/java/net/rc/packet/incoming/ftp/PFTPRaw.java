/*
 * Holds the three-byte size PFTPRawBuilder reads for the following raw packet.
 */
package net.rc.packet.incoming.ftp;

import net.rc.packet.incoming.ServerPacket;

public class PFTPRaw implements ServerPacket {
    public int filesize;

    public PFTPRaw(int filesize) {
        this.filesize = filesize;
    }
}
