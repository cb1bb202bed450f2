/*
 * Carries a host and a port received from the server, as two plain fields.
 */
package net.rc.packet.incoming.rc;

import net.rc.packet.incoming.ServerPacket;

public class PNCLoginInfo implements ServerPacket {
    public String host;
    public int port;

    public PNCLoginInfo(String host, int port) {
        this.host = host;
        this.port = port;
    }
}
