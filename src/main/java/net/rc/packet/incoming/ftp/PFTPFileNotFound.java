/*
 * Carries a single file name, as PFTPFileNotFoundBuilder reads it.
 */
package net.rc.packet.incoming.ftp;

import net.rc.packet.incoming.ServerPacket;

public class PFTPFileNotFound implements ServerPacket {
    public String filename;

    public PFTPFileNotFound(String filename) {
        this.filename = filename;
    }
}
