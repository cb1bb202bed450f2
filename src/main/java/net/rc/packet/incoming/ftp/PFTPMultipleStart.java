/*
 * Carries the name of the file whose multi-packet transfer PFTPMultipleStop later ends.
 */
package net.rc.packet.incoming.ftp;

import net.rc.packet.incoming.ServerPacket;

public class PFTPMultipleStart implements ServerPacket {
    public String filename;

    public PFTPMultipleStart(String filename) {
        this.filename = filename;
    }
}
