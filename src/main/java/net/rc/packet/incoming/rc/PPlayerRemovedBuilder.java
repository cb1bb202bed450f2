/*
 * Builds a PPlayerRemoved from the single 16-bit id in the packet input.
 */
package net.rc.packet.incoming.rc;

import net.rc.packet.incoming.AbstractPacketBuilder;

public class PPlayerRemovedBuilder extends AbstractPacketBuilder<PPlayerRemoved> {

    @Override
    public PPlayerRemoved build() {
        return new PPlayerRemoved(input.readInt16());
    }
}
