/*
 * Encodes an NC login as a fixed string, then the username and password, each preceded by its int8
 * length.
 */
package net.rc.packet.outgoing.nc;

import net.rc.packet.ByteEncoder;
import net.rc.packet.outgoing.ClientPacketBuilder;

public class PNCLoginBuilder implements ClientPacketBuilder<PNCLogin>
{
    public byte[] getBytes(PNCLogin d)
    {
        ByteEncoder encoder = new ByteEncoder();

        // This leading fixed string has no length prefix, unlike the two credentials after it.
        encoder.writeString("NCL21075");
        encoder.writeInt8(d.authentication.username.length());
        encoder.writeString(d.authentication.username);
        encoder.writeInt8(d.authentication.password.length());
        encoder.writeString(d.authentication.password);

        return encoder.getBytes();
    }
}
