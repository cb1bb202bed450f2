/*
 * Outgoing packet of type CLIENT_INFO that carries one int key, which PClientInfoBuilder
 * serializes.
 */
package net.rc.packet.outgoing.lister;

import net.rc.packet.outgoing.ClientPacket;
import net.rc.packet.outgoing.ClientPacketType;

public class PClientInfo extends ClientPacket
{
    public int key;

    public PClientInfo(int key)
    {
        super(ClientPacketType.CLIENT_INFO);
        this.key = key;
    }
}
