/*
 * The payload is only the weapon name's bytes in the default charset.
 */
package net.rc.packet.outgoing.nc;

import net.rc.packet.outgoing.ClientPacketBuilder;

public class PRequestWeaponBuilder implements ClientPacketBuilder<PRequestWeapon>
{
    public byte[] getBytes(PRequestWeapon d)
    {
        return d.weapon.getBytes();
    }
}
