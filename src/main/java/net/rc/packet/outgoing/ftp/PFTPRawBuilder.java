/*
 * Encodes a PFTPRaw payload as just the file size written with the encoder's 24-bit writer.
 */
package net.rc.packet.outgoing.ftp;

import net.rc.packet.ByteEncoder;
import net.rc.packet.outgoing.ClientPacketBuilder;

public class PFTPRawBuilder implements ClientPacketBuilder<PFTPRaw> {

    @Override
    public byte[] getBytes(final PFTPRaw packet) {
        ByteEncoder encoder = new ByteEncoder();
        encoder.writeInt24(packet.filesize);
        return encoder.getBytes();
    }
}
