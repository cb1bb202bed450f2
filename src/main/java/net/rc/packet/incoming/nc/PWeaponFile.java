/*
 * Holds a weapon's name, image and script content, as PWeaponFileBuilder reads them in that order.
 */
package net.rc.packet.incoming.nc;

import net.rc.packet.incoming.ServerPacket;

public class PWeaponFile implements ServerPacket {
    public String weapon;
    public String image;
    public String content;

    public PWeaponFile(String weapon, String image, String content) {
        this.weapon = weapon;
        this.image = image;
        this.content = content;
    }
}
