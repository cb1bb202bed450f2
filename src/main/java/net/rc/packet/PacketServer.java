package net.rc.packet;

import net.rc.packet.incoming.ServerPacket;
import net.rc.packet.outgoing.ClientPacket;

/**
 * All PacketServers send client packets and receive server packets.
 * 
 *
 */
public interface PacketServer {
	
	/**
	 * Sends the packet through the default server.
	 */
	void send(ClientPacket packet);
	
	/**
	 * Attempts to receive packets through the server.
	 * 
	 * <br /><br /><blockquote><strong>Implementation notes:</strong><br />
	 * If using a server that is not blocking (e.g., UDP) this should return null until the connection is complete. Otherwise, this method is blocking.</blockquote>
	 * @return the received packet or null
	 */
	ServerPacket receive();
	
	/**
	 * Checks whether the instance is still connected to the server.
	 * @return true, if the server is still considered connected, false if not
	 */
	boolean isConnected();
	
	/**
	 * Disconnects and cleans up the current connection.
	 */
	void disconnect();
	
}
