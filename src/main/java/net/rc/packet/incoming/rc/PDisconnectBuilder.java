/*
 * Builds a PDisconnect whose reason is the single string read from the packet input.
 */
package net.rc.packet.incoming.rc;

import net.rc.packet.incoming.AbstractPacketBuilder;

public class PDisconnectBuilder extends AbstractPacketBuilder<PDisconnect> {

    @Override
    public PDisconnect build() {
        return new PDisconnect(input.readString());
    }
}
