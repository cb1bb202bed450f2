/*
 * Builds a PRCLog from the one string read from the packet input.
 */
package net.rc.packet.incoming.rc;

import net.rc.packet.incoming.AbstractPacketBuilder;

public class PRCLogBuilder extends AbstractPacketBuilder<PRCLog> {

    @Override
    public PRCLog build() {
        return new PRCLog(input.readString());
    }
}
