/*
 * PacketServer that does nothing: sends are dropped, receive always returns null and it always
 * reports itself disconnected.
 */
package net.rc.packet;

import net.rc.packet.incoming.ServerPacket;
import net.rc.packet.outgoing.ClientPacket;

public class NullServer implements PacketServer {
	
	@Override
	public void send(ClientPacket packet) {
		
	}
	
	@Override
	public ServerPacket receive() {
		return null;
	}

	@Override
	public boolean isConnected() {
		return false;
	}

	@Override
	public void disconnect() {
		
	}
	
}
