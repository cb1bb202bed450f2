/*
 * The payload is only the class name's bytes in the default charset, with no prefix.
 */
package net.rc.packet.outgoing.nc;

import net.rc.packet.outgoing.ClientPacketBuilder;

public class PRequestClassBuilder implements ClientPacketBuilder<PRequestClass>
{
    public byte[] getBytes(PRequestClass d)
    {
        return d.classname.getBytes();
    }
}
