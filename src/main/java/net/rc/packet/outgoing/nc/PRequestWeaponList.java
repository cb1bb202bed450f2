/*
 * Outgoing REQUEST_WEAPON_LIST packet with no fields. Its type alone is the whole request.
 */
package net.rc.packet.outgoing.nc;

import net.rc.packet.outgoing.ClientPacket;
import net.rc.packet.outgoing.ClientPacketType;

public class PRequestWeaponList extends ClientPacket
{
    public PRequestWeaponList() { super(ClientPacketType.REQUEST_WEAPON_LIST); }
}
