/*
 * Takes the rest of the packet, with no length byte, as the removed class's name.
 */
package net.rc.packet.incoming.nc;

import net.rc.packet.incoming.AbstractPacketBuilder;

public class PClassRemovedBuilder extends AbstractPacketBuilder<PClassRemoved> {

    @Override
    public PClassRemoved build() {
        return new PClassRemoved(input.readString());
    }
}
