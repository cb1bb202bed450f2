/*
 * Outgoing REQUEST_CLASS_FILE packet that names the class to fetch. The private no-arg constructor
 * leaves classname null.
 */
package net.rc.packet.outgoing.nc;

import net.rc.packet.outgoing.ClientPacket;
import net.rc.packet.outgoing.ClientPacketType;

public class PRequestClass extends ClientPacket
{
    private PRequestClass()
    {
        super(ClientPacketType.REQUEST_CLASS_FILE);
    }

    public String classname;

    public PRequestClass(String classname)
    {
        super(ClientPacketType.REQUEST_CLASS_FILE);
        this.classname = classname;
    }
}
