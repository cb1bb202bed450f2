/*
 * Takes the rest of the packet as the file name, with no length byte before it.
 */
package net.rc.packet.incoming.ftp;

import net.rc.packet.incoming.AbstractPacketBuilder;

public class PFTPFileNotFoundBuilder extends AbstractPacketBuilder<PFTPFileNotFound> {

    @Override
    public PFTPFileNotFound build() {
        return new PFTPFileNotFound(input.readString());
    }
}
