/*
 * Client for the server list. connect sends a PClientInfo on a first link to the given server. It
 * then opens a second link using that packet's key, sends the login and starts a
 * RemoteControlHandler that feeds the shared listener set. Until connect runs, the server field is
 * a NullServer, so send goes there. The executor has one thread, so a handler from a later connect
 * waits until the previous one's loop ends.
 */
package net.rc;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import net.rc.packet.NullServer;
import net.rc.packet.PacketServer;
import net.rc.packet.PacketServerFactory;
import net.rc.packet.outgoing.ClientPacket;
import net.rc.packet.outgoing.lister.PClientInfo;
import net.rc.packet.outgoing.lister.PListerLogin;
import net.calnovan.Listeners;

public class ServerListerRemoteControl {
	private final Executor executor = Executors.newSingleThreadExecutor();
	private final Listeners<PacketListener> listeners = new Listeners<PacketListener>();
	private final PacketServerFactory server_factory;
	private PacketServer server = new NullServer();
	
	@Inject
	public ServerListerRemoteControl(final PacketServerFactory server_factory){
		this.server_factory = server_factory;
	}
	
	public void connect(final ServerInfo server_info, final PListerLogin login_packet){
		// The key this packet carries is what the second, keyed link is built with.
		final PClientInfo client_info = new PClientInfo(4);
		
		final PacketServer login_server = server_factory.getServer(server_info);
		login_server.send(client_info);
		
		this.server = server_factory.getServer(server_info, client_info.key);
		this.server.send(login_packet);
		// The handler runs on the executor's thread, so connect returns once the login has been
		// sent.
		executor.execute(new RemoteControlHandler(server, listeners));
	}
	
	public void send(final ClientPacket packet){
		server.send(packet);
	}
	
	public void add(final PacketListener listener){
		listeners.add(listener);
	}
}
