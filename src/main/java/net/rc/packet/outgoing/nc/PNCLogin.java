/*
 * Outgoing NC_LOGIN packet that holds the Authentication PNCLoginBuilder encodes. The private
 * no-arg constructor leaves authentication null.
 */
package net.rc.packet.outgoing.nc;

import net.rc.entity.Authentication;
import net.rc.packet.outgoing.ClientPacket;
import net.rc.packet.outgoing.ClientPacketType;

public class PNCLogin extends ClientPacket
{
    private PNCLogin() { super(ClientPacketType.NC_LOGIN); }

    public Authentication authentication;

    public PNCLogin(Authentication authentication)
    {
        super(ClientPacketType.NC_LOGIN);
        this.authentication = authentication;
    }
}
