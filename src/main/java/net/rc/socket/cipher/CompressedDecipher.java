/*
 * Inverse of CompressedCipher: inflates zlib data with one inflate call into a 65535-byte buffer
 * and returns the filled prefix.
 */
package net.rc.socket.cipher;

import java.io.ByteArrayOutputStream;
import java.util.zip.Inflater;

public class CompressedDecipher implements Decipher {

	@Override
	public byte[] decipher(byte[] input) throws Exception {
		Inflater inflator = new Inflater();
		inflator.setInput(input);
		
		byte[] buffer = new byte[(1 << 16) - 1];
		int length = inflator.inflate(buffer);
		// end frees the Inflater's native memory now rather than at garbage collection.
		inflator.end();
		
		ByteArrayOutputStream output_buffer = new ByteArrayOutputStream();
		output_buffer.write(buffer, 0, length);
		return output_buffer.toByteArray();
	}
}
