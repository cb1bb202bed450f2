/*
 * Describes a request to change the FTP directory. It carries the directory name. The bytes put on
 * the wire come from PFTPChangeDirectoryBuilder.
 */
package net.rc.packet.outgoing.ftp;

import net.rc.packet.outgoing.ClientPacket;
import net.rc.packet.outgoing.ClientPacketType;

public class PFTPChangeDirectory extends ClientPacket {
    public String directory;

    private PFTPChangeDirectory() {
        super(ClientPacketType.FTP_CHANGE_DIRECTORY);
    }

    public PFTPChangeDirectory(String directory) {
        super(ClientPacketType.FTP_CHANGE_DIRECTORY);
        this.directory = directory;
    }

    /**
     * Uses the platform default charset, the same as the builder does.
     */
    public byte[] getBytes() {
        return this.directory.getBytes();
    }
}
