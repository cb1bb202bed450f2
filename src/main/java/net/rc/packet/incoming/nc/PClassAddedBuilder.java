/*
 * Takes the rest of the packet, with no length byte, as the class name.
 */
package net.rc.packet.incoming.nc;

import net.rc.packet.incoming.AbstractPacketBuilder;

public class PClassAddedBuilder extends AbstractPacketBuilder<PClassAdded> {

    @Override
    public PClassAdded build() {
        return new PClassAdded(input.readString());
    }
}
