/*
 * Builds a PPMLog from a 16-bit account id followed by a GString message.
 */
package net.rc.packet.incoming.rc;

import net.rc.packet.incoming.AbstractPacketBuilder;

public class PPMLogBuilder extends AbstractPacketBuilder<PPMLog> {

    @Override
    public PPMLog build() {
        return new PPMLog(input.readInt16(), input.readGString());
    }
}
