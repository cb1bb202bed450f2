package net.rc.packet.incoming.ftp;

import net.rc.packet.incoming.AbstractPacketBuilder;

public class PFTPFileBuilder extends AbstractPacketBuilder<PFTPFile> {

    @Override
    public PFTPFile build() {
        // One-byte-length name, then the file's bytes, as PFTPUpdateFile sends them.
        return new PFTPFile(input.readString(input.readInt8()), input.readString());
    }
}
