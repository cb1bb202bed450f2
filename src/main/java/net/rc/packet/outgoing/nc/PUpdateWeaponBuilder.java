/*
 * Encodes a PUpdateWeapon the same way as PUpdateWeapon.getBytes does.
 */
package net.rc.packet.outgoing.nc;

import net.rc.packet.ByteEncoder;
import net.rc.packet.outgoing.ClientPacketBuilder;

public class PUpdateWeaponBuilder implements ClientPacketBuilder<PUpdateWeapon>
{
    public byte[] getBytes(PUpdateWeapon d)
    {
        ByteEncoder byte_encoder = new ByteEncoder();

        byte_encoder.writeInt8(d.weapon.length());
        byte_encoder.writeString(d.weapon);
        // The image name gets its own int8 length prefix. Without it the reader could not split
        // the image name from the content that follows.
        byte_encoder.writeInt8(d.image.length());
        byte_encoder.writeString(d.image);
        byte_encoder.writeWString(d.content);

        return byte_encoder.getBytes();
    }
}
