/*
 * Compresses outgoing data according to its size and passes the result through the Codec together
 * with the chosen Encryption. It then prepends that Encryption's code byte so EncryptedDecipher
 * knows how to undo it.
 */
package net.rc.socket.cipher;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

import net.rc.socket.cipher.codec.Codec;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;

public class EncryptedCipher implements Cipher {

	private final Codec codec;
	
	public EncryptedCipher(Codec codec) {
		this.codec = codec;
	}

	@Override
	public byte[] cipher(byte[] input) throws Exception {
		
		Encryption encryption;

		ByteArrayOutputStream compressed_output = new ByteArrayOutputStream();
		// Inputs over 8192 bytes use bzip2, 41 to 8192 bytes use zlib, and 40 or fewer are sent
		// raw. For example, a 100-byte input is deflated and tagged ZLIB.
		if (input.length > 8192) {
			encryption = Encryption.BZ2;
			BZip2CompressorOutputStream bz2_output = new BZip2CompressorOutputStream(compressed_output);
			bz2_output.write(input);
			// finish flushes the remaining bzip2 data into the byte stream without closing it.
			bz2_output.finish();
		} else if (input.length > 40) {
			encryption = Encryption.ZLIB;
			Deflater deflator = new Deflater();
			deflator.setInput(input);
			deflator.finish();
			
			byte[] deflated = new byte[(1 << 16) - 1];
			int length = deflator.deflate(deflated);
			deflator.end();
			compressed_output.write(deflated, 0, length);
		} else {
			encryption = Encryption.UNCOMPRESSED;
			compressed_output.write(input);
		}
		
		// The Codec is given the Encryption along with the bytes. The code byte written below is
		// not passed through it.
		byte[] encrypted_bytes = codec.apply(encryption, compressed_output.toByteArray());
		
		ByteArrayOutputStream encrypted_output = new ByteArrayOutputStream();
		// write(int) emits the code as a single byte ahead of the encoded payload.
		encrypted_output.write(encryption.encryption_code);
		encrypted_output.write(encrypted_bytes);
		return encrypted_output.toByteArray();
	}
}
