/*
 * Outgoing WEAPON_DELETE packet that names the weapon to delete.
 */
package net.rc.packet.outgoing.nc;

import net.rc.packet.outgoing.ClientPacket;
import net.rc.packet.outgoing.ClientPacketType;

public class PNCDeleteWeapon extends ClientPacket
{
    /**
     * The private no-arg constructor also fixes the type but leaves weapon null.
     */
    private PNCDeleteWeapon() { super(ClientPacketType.WEAPON_DELETE); }

    public String weapon;

    public PNCDeleteWeapon(String weapon)
    {
        super(ClientPacketType.WEAPON_DELETE);

        this.weapon = weapon;
    }
}
