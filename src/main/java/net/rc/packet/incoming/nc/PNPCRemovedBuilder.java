/*
 * Reads the packet's three-byte id into a PNPCRemoved; nothing else is read.
 */
package net.rc.packet.incoming.nc;

import net.rc.packet.incoming.AbstractPacketBuilder;

public class PNPCRemovedBuilder extends AbstractPacketBuilder<PNPCRemoved> {

    @Override
    public PNPCRemoved build() {
        return new PNPCRemoved(input.readInt24());
    }
}
