/*
 * Outgoing REQUEST_WEAPON_FILE packet that names the weapon to fetch. The private no-arg
 * constructor leaves weapon null.
 */
package net.rc.packet.outgoing.nc;

import net.rc.packet.outgoing.ClientPacket;
import net.rc.packet.outgoing.ClientPacketType;

public class PRequestWeapon extends ClientPacket
{
    private PRequestWeapon()
    {
        super(ClientPacketType.REQUEST_WEAPON_FILE);
    }

    public String weapon;

    public PRequestWeapon(String weapon)
    {
        super(ClientPacketType.REQUEST_WEAPON_FILE);
        this.weapon = weapon;
    }
}
