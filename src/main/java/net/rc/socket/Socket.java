/*
 * Minimal socket abstraction exposing streams, connection state and close. SocketFactory
 * implements it with a SocketWrapper around java.net.Socket.
 */
package net.rc.socket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface Socket {

	public InputStream getInputStream() throws IOException;
	
	public OutputStream getOutputStream() throws IOException;
	
	public boolean isConnected();
	
	public void close();
}
