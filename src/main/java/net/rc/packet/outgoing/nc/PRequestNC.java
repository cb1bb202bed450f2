/*
 * Outgoing REQUEST_NC packet that carries an int id. The private no-arg constructor leaves id at
 * zero.
 */
package net.rc.packet.outgoing.nc;

import net.rc.packet.outgoing.ClientPacket;
import net.rc.packet.outgoing.ClientPacketType;

public class PRequestNC extends ClientPacket
{
    private PRequestNC()
    {
        super(ClientPacketType.REQUEST_NC);
    }

    public int id;

    public PRequestNC(int id)
    {
        super(ClientPacketType.REQUEST_NC);
        this.id = id;
    }
}
