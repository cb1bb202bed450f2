package net.rc.packet.incoming.nc;

import net.rc.packet.incoming.AbstractPacketBuilder;

public class PClassFileBuilder extends AbstractPacketBuilder<PClassFile> {

    @Override
    public PClassFile build() {
        // One-byte-length name, then the content as a G-string, as PUpdateClass sends it.
        return new PClassFile(input.readString(input.readInt8()), input.readGString());
    }
}
