package net.rc;

/**
 * Host and port of a server. Equal values are the same key in SocketFactory's socket map.
 */
public class ServerInfo {

	public final String host;

	public final int port;

	public ServerInfo(String host, int port) {
		this.host = host;
		this.port = port;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ServerInfo)) return false;
		ServerInfo info = (ServerInfo) other;
		return host.equals(info.host) && port == info.port;
	}

	@Override
	public int hashCode() {
		return host.hashCode() * 31 + port;
	}
}
