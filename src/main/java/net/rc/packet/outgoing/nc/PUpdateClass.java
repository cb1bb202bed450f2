/*
 * Outgoing CLASS_UPDATE_FILE packet that carries a class name and its new content. It can encode
 * itself through getBytes, which gives the same layout as PUpdateClassBuilder.
 */
package net.rc.packet.outgoing.nc;

import net.rc.packet.ByteEncoder;
import net.rc.packet.outgoing.ClientPacket;
import net.rc.packet.outgoing.ClientPacketType;

public class PUpdateClass extends ClientPacket
{
    private PUpdateClass()
    {
        super(ClientPacketType.CLASS_UPDATE_FILE);
    }

    public String classname, content;

    public PUpdateClass(String classname, String content)
    {
        super(ClientPacketType.CLASS_UPDATE_FILE);
        this.classname = classname;
        this.content = content;
    }

    /**
     * Writes the class name with an int8 length prefix from String.length(), then the content
     * through writeGString. Any layout change must be made here and in PUpdateClassBuilder.
     */
    public byte[] getBytes()
    {
        ByteEncoder byte_encoder = new ByteEncoder();

        byte_encoder.writeInt8(classname.length());
        byte_encoder.writeString(classname);
        byte_encoder.writeGString(content);

        return byte_encoder.getBytes();
    }
}
