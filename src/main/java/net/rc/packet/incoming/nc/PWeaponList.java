/*
 * Carries the weapon names PWeaponListBuilder reads, in the order the packet lists them.
 */
package net.rc.packet.incoming.nc;

import java.util.List;
import net.rc.packet.incoming.ServerPacket;

public class PWeaponList implements ServerPacket {
    public List<String> weapon_list;

    public PWeaponList(List<String> weapon_list) {
        this.weapon_list = weapon_list;
    }
}
