/*
 * Client for one game server over two links, RC and NC, both starting as NullServer and sharing
 * one listener set. Each connect starts a RemoteControlHandler on a cached pool, so both links are
 * read at once. The RC connect sends its login on a first link and then reads on a second link
 * keyed by that login. The NC connect uses one link and starts its handler before sending the
 * login. send routes a packet by its flags to each connected link, so one packet can go to both.
 */
package net.rc;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import net.rc.packet.NullServer;
import net.rc.packet.PacketServer;
import net.rc.packet.PacketServerFactory;
import net.rc.packet.outgoing.ClientPacket;
import net.rc.packet.outgoing.nc.PNCLogin;
import net.rc.packet.outgoing.rc.PRCLogin;
import net.calnovan.Listeners;

public class ServerRemoteControl {
	private final Executor executor = Executors.newCachedThreadPool();
	private final PacketServerFactory server_factory;
	private PacketServer rc_server = new NullServer();
	private PacketServer nc_server = new NullServer();
	private Listeners<PacketListener> listeners = new Listeners<PacketListener>();
	
	@Inject
	public ServerRemoteControl(final PacketServerFactory server_factory){
		this.server_factory = server_factory;
	}
	
	public void connect(final ServerInfo server_info, final PRCLogin login_packet){
		// Held so send and the connection checks do not see a link half-replaced.
		synchronized(this){
			final PacketServer login_server = server_factory.getServer(server_info);
			login_server.send(login_packet);
			// The keyed link opened here is the one that is read and sent on; the first link is
			// used only for the login.
			this.rc_server = server_factory.getServer(server_info, login_packet.key);
			executor.execute(new RemoteControlHandler(rc_server, listeners));
		}
	}
	
	public void connect(final ServerInfo server_info, final PNCLogin login_packet){
		synchronized(this){
			this.nc_server = server_factory.getServer(server_info);
			// The handler is queued before the login goes out, so the reply is read from the same
			// link.
			executor.execute(new RemoteControlHandler(nc_server, listeners));
			nc_server.send(login_packet);
		}
	}
	
	public void send(final ClientPacket packet){
		synchronized(this){
			// A packet marked for a link that is not connected is dropped for that link.
			if(packet.sendToRC() && rc_server.isConnected()){
				rc_server.send(packet);
			}
			
			if(packet.sendToNC() && nc_server.isConnected()){
				nc_server.send(packet);
			}
		}
	}
	
	public boolean isRCConnected(){
		synchronized(this){
			return rc_server.isConnected();
		}
	}
	
	public boolean isNCConnected(){
		synchronized(this){
			return nc_server.isConnected();
		}
	}
	
	public void disconnect(){
		rc_server.disconnect();
		nc_server.disconnect();
	}
	
	public void add(final PacketListener listener){
		listeners.add(listener);
	}
}
