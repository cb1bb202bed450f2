/*
 * Holds the total size that a multi-packet file's raw packets add up to.
 */
package net.rc.packet.incoming.ftp;

import net.rc.packet.incoming.ServerPacket;

public class PFTPMultipleSize implements ServerPacket {
    public long size;

    public PFTPMultipleSize(long size) {
        this.size = size;
    }
}
