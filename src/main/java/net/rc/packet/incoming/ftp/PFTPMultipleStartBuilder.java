/*
 * Takes the rest of the packet, with no length byte, as the file name.
 */
package net.rc.packet.incoming.ftp;

import net.rc.packet.incoming.AbstractPacketBuilder;

public class PFTPMultipleStartBuilder extends AbstractPacketBuilder<PFTPMultipleStart> {

    @Override
    public PFTPMultipleStart build() {
        return new PFTPMultipleStart(input.readString());
    }
}
