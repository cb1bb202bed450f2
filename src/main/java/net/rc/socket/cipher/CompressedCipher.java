/*
 * Deflates the input in a single zlib pass into a 65535-byte buffer and returns only the bytes
 * produced. CompressedDecipher is its inverse.
 */
package net.rc.socket.cipher;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

public class CompressedCipher implements Cipher {

	@Override
	public byte[] cipher(byte[] input) throws Exception {
		Deflater deflator = new Deflater();
		deflator.setInput(input);
		deflator.finish();
		
		byte[] buffer = new byte[(1 << 16) - 1];
		int length = deflator.deflate(buffer);
		// end releases the Deflater's native zlib memory immediately instead of leaving it to
		// garbage collection.
		deflator.end();
		
		ByteArrayOutputStream compressed_output = new ByteArrayOutputStream();
		compressed_output.write(buffer, 0, length);
		return compressed_output.toByteArray();
	}

}
