/*
 * Outgoing REQUEST_NPC_FILE packet that carries an NPC id. PRequestNPCBuilder writes it as 24
 * bits, and the private constructor leaves it zero.
 */
package net.rc.packet.outgoing.nc;

import net.rc.packet.outgoing.ClientPacket;
import net.rc.packet.outgoing.ClientPacketType;

public class PRequestNPC extends ClientPacket
{
    private static final long serialVersionUID = 2090060769121314442L;

    private PRequestNPC() { super(ClientPacketType.REQUEST_NPC_FILE); }

    public int id;

    public PRequestNPC(int id)
    {
        super(ClientPacketType.REQUEST_NPC_FILE);
        this.id = id;
    }
}
