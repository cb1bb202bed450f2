/*
 * Builds a PNCLoginInfo by splitting a comma-separated string into a host and a numeric port.
 */
package net.rc.packet.incoming.rc;

import net.rc.packet.incoming.AbstractPacketBuilder;

public class PNCLoginInfoBuilder extends AbstractPacketBuilder<PNCLoginInfo> {

    @Override
    public PNCLoginInfo build() {
        // Leading 16-bit value is skipped.
        input.readInt16();
        String[] host_port = input.readString().split(",");
        String host = host_port[0];
        // For "host,14900" the port is 14900; text before the first comma is the host.
        int port = Integer.valueOf(host_port[1]);
        return new PNCLoginInfo(host, port);
    }
}
