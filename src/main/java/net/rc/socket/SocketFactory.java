/*
 * Caches one Socket per ServerInfo. The cached socket is returned while it reports connected;
 * otherwise a new keep-alive connection is opened and replaces it in the map.
 */
package net.rc.socket;

import java.util.HashMap;
import java.util.Map;

import net.rc.ServerInfo;

public class SocketFactory {

	private Map<ServerInfo, Socket> open_sockets = new HashMap<>();
	
	public Socket get(ServerInfo server_info) {
		
		// A disconnected cached socket falls through and is overwritten. Connection failures are
		// rethrown unchecked.
		if (open_sockets.containsKey(server_info)) {
			Socket socket = open_sockets.get(server_info);
			if (socket.isConnected()) {
				return socket;
			}
		}
		try {
			java.net.Socket jsocket = new java.net.Socket(server_info.host, server_info.port);
			jsocket.setKeepAlive(true);
			Socket wrapped_socket = new SocketWrapper(jsocket);
			open_sockets.put(server_info, wrapped_socket);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		
		return open_sockets.get(server_info);
	}
}
