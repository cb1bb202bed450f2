package net.rc.packet.incoming.ftp;

import net.rc.packet.incoming.AbstractPacketBuilder;

public class PFTPMultipleSizeBuilder extends AbstractPacketBuilder<PFTPMultipleSize> {

    @Override
    public PFTPMultipleSize build() {
        // The whole file's size; the raw packets that follow add up to it.
        return new PFTPMultipleSize(input.readInt32());
    }
}
