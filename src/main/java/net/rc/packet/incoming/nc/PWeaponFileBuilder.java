package net.rc.packet.incoming.nc;

import net.rc.packet.incoming.AbstractPacketBuilder;

public class PWeaponFileBuilder extends AbstractPacketBuilder<PWeaponFile> {

    @Override
    public PWeaponFile build() {
        String weapon = input.readString(input.readInt8());
        String image = input.readString(input.readInt8());
        // The content keeps the line-break bytes PUpdateWeapon sends; ScriptEditor restores them.
        return new PWeaponFile(weapon, image, input.readString());
    }
}
