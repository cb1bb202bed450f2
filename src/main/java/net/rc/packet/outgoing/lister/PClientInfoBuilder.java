/*
 * Serializes a PClientInfo by writing the key with writeByte and then two fixed strings in a set
 * order. Returns the encoder's bytes.
 */
package net.rc.packet.outgoing.lister;

import net.rc.packet.ByteEncoder;
import net.rc.packet.outgoing.ClientPacketBuilder;

public class PClientInfoBuilder implements ClientPacketBuilder<PClientInfo>
{
    public byte[] getBytes(PClientInfo data)
    {
        ByteEncoder e = new ByteEncoder();
        e.writeByte(data.key);
        e.writeString("G3D30123");
        e.writeString("rc2");
        return e.getBytes();
    }
}
