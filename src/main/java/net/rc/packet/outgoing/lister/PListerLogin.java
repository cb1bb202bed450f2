/*
 * Outgoing LISTER_LOGIN packet that holds one Authentication. PListerLoginBuilder reads its
 * username and password fields when it encodes the packet.
 */
package net.rc.packet.outgoing.lister;

import net.rc.entity.Authentication;
import net.rc.packet.outgoing.ClientPacket;
import net.rc.packet.outgoing.ClientPacketType;

public class PListerLogin extends ClientPacket
{
    public Authentication authentication;

    public PListerLogin(Authentication authentication)
    {
        super(ClientPacketType.LISTER_LOGIN);
        this.authentication = authentication;
    }
}
