/*
 * Writes the id as a 16-bit value followed by the fixed string "location". The string has no
 * length prefix.
 */
package net.rc.packet.outgoing.nc;

import net.rc.packet.ByteEncoder;
import net.rc.packet.outgoing.ClientPacketBuilder;

public class PRequestNCBuilder implements ClientPacketBuilder<PRequestNC>
{
    public byte[] getBytes(PRequestNC d)
    {
        ByteEncoder e = new ByteEncoder();
        e.writeInt16(d.id);
        e.writeString("location");
        return e.getBytes();
    }
}
