/*
 * The payload is the directory name in the platform default charset, with no length prefix.
 */
package net.rc.packet.outgoing.ftp;

import net.rc.packet.outgoing.ClientPacketBuilder;

public class PFTPChangeDirectoryBuilder implements ClientPacketBuilder<PFTPChangeDirectory> {

    @Override
    public byte[] getBytes(final PFTPChangeDirectory packet) {
        return (packet.directory.getBytes());
    }
}
