/*
 * The payload is the file name in the platform default charset, not length-prefixed.
 */
package net.rc.packet.outgoing.ftp;

import net.rc.packet.outgoing.ClientPacketBuilder;

public class PFTPRequestFileBuilder implements ClientPacketBuilder<PFTPRequestFile> {

    @Override
    public byte[] getBytes(final PFTPRequestFile packet) {
        return packet.filename.getBytes();
    }
}
