/*
 * Encodes a lister login as the username and then the password, each preceded by an int8 length.
 */
package net.rc.packet.outgoing.lister;

import net.rc.packet.ByteEncoder;
import net.rc.packet.outgoing.ClientPacketBuilder;

public class PListerLoginBuilder implements ClientPacketBuilder<PListerLogin>
{
    public byte[] getBytes(PListerLogin data)
    {
        ByteEncoder e = new ByteEncoder();
        // The length comes from String.length(), which counts chars. A null authentication,
        // username or password throws NullPointerException here.
        e.writeInt8(data.authentication.username.length());
        e.writeString(data.authentication.username);
        e.writeInt8(data.authentication.password.length());
        e.writeString(data.authentication.password);
        return e.getBytes();
    }
}
