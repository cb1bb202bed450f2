/*
 * Reverses EncryptedCipher. It reads the Encryption code byte and runs the remaining bytes through
 * the Codec. It then inflates, bunzips or passes the result through according to that code.
 */
package net.rc.socket.cipher;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.Inflater;

import net.rc.socket.cipher.codec.Codec;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;

public class EncryptedDecipher implements Decipher {

	private final Codec codec;

	public EncryptedDecipher(Codec codec) {
		this.codec = codec;
	}

	@Override
	public byte[] decipher(byte[] input) throws Exception {

		// First byte holds the encryption code
		Encryption encryption = Encryption.valueOf(input[0]);
		
		// Copies everything after the code byte, so an input of length 1 yields an empty payload.
		byte[] encrypted_input = new byte[input.length - 1];
		for (int i = 1; i < input.length; i++) {
			encrypted_input[i - 1] = input[i];
		}
		
		byte[] compressed_data = codec.apply(encryption, encrypted_input);

		// Decompressed output lands in a 1048575-byte buffer, filled by a single inflate or read
		// call.
		byte[] output = new byte[(1 << 20) - 1];
		int length = 0;

		if (encryption == Encryption.ZLIB) {
			Inflater inflator = new Inflater();
			inflator.setInput(compressed_data);
			length = inflator.inflate(output);
			inflator.end();
		} else if (encryption == Encryption.BZ2) {
			length = new BZip2CompressorInputStream(new ByteArrayInputStream(compressed_data)).read(output);
		} else if (encryption == Encryption.UNCOMPRESSED) {
			// Uncompressed data is used directly, so the copy below only trims it to its own
			// length.
			output = compressed_data;
			length = compressed_data.length;
		}

		ByteArrayOutputStream decompressed_output = new ByteArrayOutputStream(length);
		decompressed_output.write(output, 0, length);
		return decompressed_output.toByteArray();
	}
}
