/*
 * Callback for each incoming server packet; RemoteControlHandler calls it on its delivery thread.
 */
package net.rc;

import net.rc.packet.incoming.ServerPacket;

public interface PacketListener {
	public void onPacketRecieved(ServerPacket packet);
}
