/*
 * Frames messages on a Socket. send ciphers the bytes and writes them after a two-byte length.
 * receive reads that length, reads exactly that many bytes and deciphers them. Writes synchronize
 * on the output stream and reads on the input stream, so each direction's frames are handled one
 * at a time.
 */
package net.rc.socket;

import java.io.InputStream;
import java.io.OutputStream;

import net.rc.socket.cipher.Cipher;
import net.rc.socket.cipher.Decipher;

public class EncodedServer implements SocketServer {

	private final Socket socket;
	private final Cipher cipher;
	private final Decipher decipher;
	
	public EncodedServer(Socket socket, Cipher cipher, Decipher decipher) {
		this.socket = socket;
		this.cipher = cipher;
		this.decipher = decipher;
	}
	
	@Override
	public void send(byte[] input) {
		try {
			byte[] encoded_bytes = cipher.cipher(input);
			synchronized(socket.getOutputStream()) {
				final OutputStream output = socket.getOutputStream();
				// Two byte big-endian length prefix
				output.write(encoded_bytes.length >>> 8);
				output.write(encoded_bytes.length);
				output.write(encoded_bytes);
				output.flush();
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public byte[] receive() {
		try {
			synchronized(socket.getInputStream()) {
				final InputStream input = socket.getInputStream();
				int length = read(input) << 8;
				length += read(input);
				// A zero length yields an empty array without deciphering. This also covers end of
				// stream, because read turns that into 0.
				if (length > 0) {
					byte[] encoded_bytes = new byte[length];
					int read_length = 0;
					// InputStream.read may return fewer bytes than requested, so the loop repeats
					// until the whole frame is in. End of stream mid-frame closes the socket and
					// returns an empty array.
					while (read_length < length) {
						int count = input.read(encoded_bytes, read_length, length - read_length);
						if (count == -1) {
							disconnect();
							return new byte[0];
						}
						read_length += count;
					}
					return decipher.decipher(encoded_bytes);
				} else {
					return new byte[0];
				}
			}
		} catch (Exception e) {
			// Any failure here, including a decipher error, is reported as an empty array rather
			// than thrown, unlike send.
			return new byte[0];
		}
	}
	
	private int read(InputStream input) throws Exception {
		int read = input.read();
		// End of stream closes the socket and reports 0, so the caller sees a zero-length frame.
		if (read == -1) {
			disconnect();
			read = 0;
		}
		return read;
	}

	@Override
	public boolean isConnected() {
		return socket.isConnected();
	}
	
	@Override
	public void disconnect() {
		socket.close();
	}
}
