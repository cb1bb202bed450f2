/*
 * The payload is just the id written with writeInt24, so it is three bytes wide.
 */
package net.rc.packet.outgoing.nc;

import net.rc.packet.ByteEncoder;
import net.rc.packet.outgoing.ClientPacketBuilder;

public class PRequestNPCBuilder implements ClientPacketBuilder<PRequestNPC>
{
    public byte[] getBytes(PRequestNPC d)
    {
        ByteEncoder e = new ByteEncoder();
        e.writeInt24(d.id);
        return e.getBytes();
    }
}
