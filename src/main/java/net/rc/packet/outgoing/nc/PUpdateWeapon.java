/*
 * Outgoing WEAPON_UPDATE_FILE packet with the weapon name, image and content. It can encode itself
 * in the same layout as PUpdateWeaponBuilder.
 */
package net.rc.packet.outgoing.nc;

import net.rc.packet.ByteEncoder;
import net.rc.packet.outgoing.ClientPacket;
import net.rc.packet.outgoing.ClientPacketType;

public class PUpdateWeapon extends ClientPacket
{
    private PUpdateWeapon()
    {
        super(ClientPacketType.WEAPON_UPDATE_FILE);
    }

    public String weapon, image, content;

    public PUpdateWeapon(String weapon, String image, String content)
    {
        super(ClientPacketType.WEAPON_UPDATE_FILE);
        this.weapon = weapon;
        this.image = image;
        this.content = content;
    }

    /**
     * Writes the weapon and image names, each with an int8 length from String.length(), then the
     * content through writeWString rather than writeGString. Any null field throws
     * NullPointerException.
     */
    public byte[] getBytes()
    {
        ByteEncoder byte_encoder = new ByteEncoder();

        byte_encoder.writeInt8(weapon.length());
        byte_encoder.writeString(weapon);
        byte_encoder.writeInt8(image.length());
        byte_encoder.writeString(image);
        byte_encoder.writeWString(content);

        return byte_encoder.getBytes();
    }
}
