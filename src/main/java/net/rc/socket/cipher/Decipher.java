package net.rc.socket.cipher;

/**
 * Inverse of Cipher, applied to each received frame once the length prefix has been read.
 */
public interface Decipher {

	public byte[] decipher(byte[] input) throws Exception;
}
