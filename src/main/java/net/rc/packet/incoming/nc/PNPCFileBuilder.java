package net.rc.packet.incoming.nc;

import net.rc.packet.incoming.AbstractPacketBuilder;

public class PNPCFileBuilder extends AbstractPacketBuilder<PNPCFile> {

    @Override
    public PNPCFile build() {
        // Three-byte id, then the content as a G-string, as PUpdateNPC sends it.
        return new PNPCFile(input.readInt24(), input.readGString());
    }
}
