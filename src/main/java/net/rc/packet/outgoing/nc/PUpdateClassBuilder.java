/*
 * Encodes a PUpdateClass the same way as PUpdateClass.getBytes does.
 */
package net.rc.packet.outgoing.nc;

import net.rc.packet.ByteEncoder;
import net.rc.packet.outgoing.ClientPacketBuilder;

public class PUpdateClassBuilder implements ClientPacketBuilder<PUpdateClass>
{
    public byte[] getBytes(PUpdateClass d)
    {
        ByteEncoder byte_encoder = new ByteEncoder();

        // The int8 length lets the reader find where the name ends and the content begins.
        byte_encoder.writeInt8(d.classname.length());
        byte_encoder.writeString(d.classname);
        byte_encoder.writeGString(d.content);

        return byte_encoder.getBytes();
    }
}
