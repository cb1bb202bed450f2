/*
 * Builds DefaultPacketServer instances around a socket from the SocketFactory, wrapped in an
 * EncodedServer with a cipher and decipher pair, plus a SocketProcessor requested from the
 * injector on each call and the shared ClientPackets.
 */
package net.rc.packet;

import com.google.inject.Injector;

import javax.inject.Inject;

import net.rc.ServerInfo;
import net.rc.packet.outgoing.ClientPackets;
import net.rc.socket.EncodedServer;
import net.rc.socket.SocketFactory;
import net.rc.socket.SocketProcessor;
import net.rc.socket.cipher.CompressedCipher;
import net.rc.socket.cipher.CompressedDecipher;
import net.rc.socket.cipher.EncryptedCipher;
import net.rc.socket.cipher.EncryptedDecipher;
import net.rc.socket.cipher.codec.Codec;

public class PacketServerFactory {
	
	private final SocketFactory socket_factory;
	
	private final ClientPackets client_packets;
	
	private final Injector injector;
	
	@Inject
	public PacketServerFactory(SocketFactory socket_factory,
			ClientPackets client_packets,
			Injector injector) {
		this.socket_factory = socket_factory;
		this.client_packets = client_packets;
		this.injector = injector;
	}
	
	/**
	 * Compressed variant with no key.
	 */
	public PacketServer getServer(ServerInfo server_info) {
		return new DefaultPacketServer(
				new EncodedServer(
						socket_factory.get(server_info),
						new CompressedCipher(),
						new CompressedDecipher()),
				injector.getInstance(SocketProcessor.class),
				client_packets);
	}
	
	/**
	 * Encrypted variant: the cipher and decipher each get their own Codec built from the same key,
	 * so outbound and inbound traffic never share a Codec instance.
	 */
	public PacketServer getServer(ServerInfo server_info, int encryption_key) {
		return new DefaultPacketServer(
				new EncodedServer(
						socket_factory.get(server_info),
						new EncryptedCipher(new Codec(encryption_key)),
						new EncryptedDecipher(new Codec(encryption_key))),
				injector.getInstance(SocketProcessor.class),
				client_packets);
	}
	
}
