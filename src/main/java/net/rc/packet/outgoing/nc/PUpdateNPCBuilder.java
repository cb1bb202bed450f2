/*
 * Writes the id as 24 bits, then the content through writeGString, so the id always takes three
 * bytes.
 */
package net.rc.packet.outgoing.nc;

import net.rc.packet.ByteEncoder;
import net.rc.packet.outgoing.ClientPacketBuilder;

public class PUpdateNPCBuilder implements ClientPacketBuilder<PUpdateNPC>
{
    public byte[] getBytes(PUpdateNPC d)
    {
        ByteEncoder e = new ByteEncoder();
        e.writeInt24(d.id);
        e.writeGString(d.content);
        return e.getBytes();
    }
}
