/*
 * Reads the whole packet as one-byte-length weapon names and builds the PWeaponList; an empty
 * packet yields an empty list.
 */
package net.rc.packet.incoming.nc;

import java.util.ArrayList;
import java.util.List;
import net.rc.packet.incoming.AbstractPacketBuilder;

public class PWeaponListBuilder extends AbstractPacketBuilder<PWeaponList> {

    @Override
    public PWeaponList build() {
        List<String> weapon_list = new ArrayList<>();
        // One-byte-length names until the packet ends.
        while (input.available()) {
            // The length byte is read first, then that many bytes.
            weapon_list.add(input.readString(input.readInt8()));
        }
        return new PWeaponList(weapon_list);
    }
}
