package net.rc.socket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Wraps a java.net.Socket; it no longer counts as connected once it is closed.
 */
public class SocketWrapper implements Socket {

	private final java.net.Socket socket;

	public SocketWrapper(java.net.Socket socket) {
		this.socket = socket;
	}

	@Override
	public InputStream getInputStream() throws IOException {
		return socket.getInputStream();
	}

	@Override
	public OutputStream getOutputStream() throws IOException {
		return socket.getOutputStream();
	}

	@Override
	public boolean isConnected() {
		return socket.isConnected() && !socket.isClosed();
	}

	@Override
	public void close() {
		try {
			socket.close();
		} catch (IOException e) {
			// Already closed or broken: either way it is no longer connected.
		}
	}
}
