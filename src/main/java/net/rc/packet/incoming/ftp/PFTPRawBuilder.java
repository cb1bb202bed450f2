package net.rc.packet.incoming.ftp;

import net.rc.packet.incoming.AbstractPacketBuilder;

public class PFTPRawBuilder extends AbstractPacketBuilder<PFTPRaw> {

    @Override
    public PFTPRaw build() {
        // The size of the raw packet that follows, as the outgoing PFTPRaw sends it.
        return new PFTPRaw(input.readInt24());
    }
}
