/*
 * Writes the file name prefixed by its length, then the content, which runs to the end of the
 * payload.
 */
package net.rc.packet.outgoing.ftp;

import net.rc.packet.ByteEncoder;
import net.rc.packet.outgoing.ClientPacketBuilder;

public class PFTPUpdateFileBuilder implements ClientPacketBuilder<PFTPUpdateFile> {

    @Override
    public byte[] getBytes(final PFTPUpdateFile packet) {
        ByteEncoder encoder = new ByteEncoder();
        // String.length counts chars, not encoded bytes; "a.txt" gives 5.
        encoder.writeInt8(packet.filename.length());
        encoder.writeString(packet.filename);
        encoder.writeString(packet.content);
        return encoder.getBytes();
    }
}
