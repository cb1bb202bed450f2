/*
 * Guice module that wires up the packet layer: the builder maps for incoming and outgoing packets,
 * the packet processor list, and the socket, factory and remote-control classes. The two builder
 * maps are singletons, while the processor list is rebuilt for every injection.
 */
package net.rc.configuration;

import com.google.inject.AbstractModule;
import com.google.inject.Scopes;
import com.google.inject.TypeLiteral;

import java.util.List;
import java.util.Map;

import net.rc.ServerListerRemoteControl;
import net.rc.ServerRemoteControl;
import net.rc.packet.PacketServerFactory;
import net.rc.packet.incoming.ServerPacket;
import net.rc.packet.incoming.ServerPacketBuilder;
import net.rc.packet.incoming.ServerPacketType;
import net.rc.packet.incoming.ServerPackets;
import net.rc.packet.outgoing.ClientPacket;
import net.rc.packet.outgoing.ClientPacketBuilder;
import net.rc.packet.outgoing.ClientPacketType;
import net.rc.packet.outgoing.ClientPackets;
import net.rc.socket.SocketFactory;
import net.rc.socket.processor.DefaultPacketProcessor;
import net.rc.socket.processor.MultiplePacketProcessor;
import net.rc.socket.processor.PacketProcessor;
import net.rc.socket.processor.RawPacketProcessor;

public class RCModule extends AbstractModule
{
	protected void configure()
	{
		// The anonymous TypeLiteral subclass keeps the full generic type, wildcard included. An
		// injection point must declare exactly this Map type to receive the bound map.
		bind(new TypeLiteral<Map<ServerPacketType, ServerPacketBuilder<? extends ServerPacket>>>() {})
				.toProvider(ServerPacketBuilderProvider.class)
				.in(Scopes.SINGLETON);
		bind(ServerPackets.class);
		
		bind(DefaultPacketProcessor.class);
		bind(RawPacketProcessor.class);
		bind(MultiplePacketProcessor.class);
		// NO_SCOPE makes Guice call PacketProcessorProvider.get() for each injection, so every
		// consumer gets its own list.
		bind(new TypeLiteral<List<PacketProcessor>>() {})
				.toProvider(PacketProcessorProvider.class)
				.in(Scopes.NO_SCOPE);

		bind(new TypeLiteral<Map<ClientPacketType, ClientPacketBuilder<? extends ClientPacket>>>() {})
				.toProvider(ClientPacketBuilderProvider.class)
				.in(Scopes.SINGLETON);
		bind(ClientPackets.class);

		bind(SocketFactory.class);
		bind(PacketServerFactory.class);
		bind(ServerListerRemoteControl.class);
		bind(ServerRemoteControl.class);
	}
}
