/*
 * Outgoing NPC_UPDATE_FILE packet that carries the NPC id and its new content. The private no-arg
 * constructor leaves content null.
 */
package net.rc.packet.outgoing.nc;

import net.rc.packet.outgoing.ClientPacket;
import net.rc.packet.outgoing.ClientPacketType;

public class PUpdateNPC extends ClientPacket
{
    private PUpdateNPC()
    {
        super(ClientPacketType.NPC_UPDATE_FILE);
    }

    public int id;
    public String content;

    public PUpdateNPC(int id, String content)
    {
        super(ClientPacketType.NPC_UPDATE_FILE);
        this.id = id;
        this.content = content;
    }
}
