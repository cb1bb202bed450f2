/*
 * Turns a raw inbound packet into a ServerPacket by reading its type from the first byte and
 * running the injected builder for that type over the whole array.
 */
package net.rc.packet.incoming;

import java.util.Map;

import javax.inject.Inject;

public class ServerPackets {
	
	private final Map<ServerPacketType, ServerPacketBuilder<?>> builders;
	
	@SuppressWarnings("unchecked")
	@Inject
	public ServerPackets(Map<ServerPacketType, ServerPacketBuilder<? extends ServerPacket>> builders) {
		this.builders = (Map<ServerPacketType, ServerPacketBuilder<?>>) (Map<?, ?>) builders;
	}
	
	@SuppressWarnings("unchecked")
	public <T extends ServerPacket> T build(byte[] input) {
		return (T) build(ServerPacket.class, input);
	}
	
	@SuppressWarnings("unchecked")
	public <T extends ServerPacket> T build(Class<T> clazz, byte[] input) {
		T packet;
		// An empty array throws here, outside the try.
		ServerPacketType packet_code = ServerPacketType.valueOf(input[0] - 0x20 & 0xFF);
		// An unlisted type, a missing builder or a builder exception all end in the catch, which
		// logs the bytes as a PUnknownPacket and returns null.
		try {
			ServerPacketBuilder<?> builder = builders.get(packet_code);
			builder.setInput(input);
			packet = (T) builder.build();
		} catch (Exception e) {
			PUnknownPacketBuilder builder = new PUnknownPacketBuilder();
			builder.setInput(input);
			ServerPacket p = builder.build();
			System.err.println("Error building: " + p);
			e.printStackTrace();
			packet = null;
		}
		return packet;
	}

}
