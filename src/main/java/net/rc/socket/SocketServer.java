package net.rc.socket;

/**
 * Contract for a framed byte channel: send and receive whole messages, check the connection, and
 * disconnect.
 */
public interface SocketServer {

	public void send(byte[] input);
	
	public byte[] receive();
	
	public boolean isConnected();
	
	public void disconnect();
}
