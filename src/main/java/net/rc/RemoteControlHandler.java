/*
 * Reads packets from one server in a loop for as long as it stays connected, skipping null
 * results. Each packet is handed to a single-thread executor, which passes it to every listener in
 * turn. Listeners therefore run off the reading thread but still see packets one at a time, in the
 * order they were received.
 */
package net.rc;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.rc.packet.PacketServer;
import net.rc.packet.incoming.ServerPacket;
import net.calnovan.Listeners;

public class RemoteControlHandler implements Runnable{
	private final PacketServer server;
	private final Listeners<PacketListener> listeners;
	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	public RemoteControlHandler(PacketServer server, Listeners<PacketListener> listeners){
		this.server = server;
		this.listeners = listeners;
	}
	@Override
	public void run() {
		while(server.isConnected()){
			final ServerPacket packet = server.receive();
			if(packet != null){
				executor.execute(new Runnable(){
					@Override
					public void run() {
						for(PacketListener listener : listeners){
							listener.onPacketRecieved(packet);
						}
					}
				});
			}
		}
		// Packets already queued are still delivered; then the delivery thread ends.
		executor.shutdown();
	}
}
