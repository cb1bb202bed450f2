package net.rc.packet;

import net.rc.packet.incoming.ServerPacket;
import net.rc.packet.outgoing.ClientPacket;
import net.rc.packet.outgoing.ClientPacketType;
import net.rc.packet.outgoing.ClientPackets;
import net.rc.packet.outgoing.ftp.PFTPRaw;
import net.rc.socket.SocketProcessor;
import net.rc.socket.SocketServer;

/**
 * The default server to use when sending and receiving packets.
 * 
 *
 */
public class DefaultPacketServer implements PacketServer {  //Wrapper
	
	/** A server that is used to send and receive raw data. */
	private final SocketServer socket_server;
	
	/** A socket processor which processes all inbound data into {@link ServerPacket} objects. */
	private final SocketProcessor socket_processor;
	
	/** Static list of packets to build client packet bytes for use in the {@link #send(ClientPacket)} method. */
	private final ClientPackets client_packets;
	
	/**
	 * Creates a new {@link DefaultPacketServer} with the specified requirements.
	 * @param socket_server the socket server to be used when sending and receiving packets
	 * @param socket_processor the processor for processing inbound data
	 * @param client_packets static list of builders
	 */
	public DefaultPacketServer(SocketServer socket_server,
			SocketProcessor socket_processor,
			ClientPackets client_packets) {
		this.socket_server = socket_server;
		this.socket_processor = socket_processor;
		this.client_packets = client_packets;
	}
	
	@Override
	public void send(ClientPacket packet) {
		// The bytes are built first so their length is known before anything is sent.
		byte[] packet_bytes = client_packets.getBytes(packet);
		// File updates are preceded by a raw packet announcing their length
		if (packet.packet_type == ClientPacketType.FTP_UPDATE_FILE) send(new PFTPRaw(packet_bytes.length));
		// For FTP_UPDATE_FILE, the length packet above has already gone out, so the server
		// receives it before the file bytes.
		socket_server.send(packet_bytes);
	}
	
	@Override
	public ServerPacket receive() {
		// Only reads from the socket when no complete packet is buffered, so buffered packets are
		// returned without waiting on the socket.
		if (!socket_processor.isComplete()) {
			socket_processor.accept(socket_server.receive());
		}
		// May return null while a packet is still incomplete.
		return socket_processor.getPacket();
	}

	@Override
	public boolean isConnected() {
		// Stays true while the processor still holds data, so packets buffered before the socket
		// closed can still be drained.
		return !socket_processor.isEmpty() || socket_server.isConnected();
	}

	@Override
	public void disconnect() {
		socket_server.disconnect();
	}
	
}
