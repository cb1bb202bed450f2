/*
 * Reads nothing: the packet has no fields, so each build returns a new empty PFTPMultipleStop.
 */
package net.rc.packet.incoming.ftp;

import net.rc.packet.incoming.AbstractPacketBuilder;

public class PFTPMultipleStopBuilder extends AbstractPacketBuilder<PFTPMultipleStop> {

    @Override
    public PFTPMultipleStop build() {
        return new PFTPMultipleStop();
    }
}
