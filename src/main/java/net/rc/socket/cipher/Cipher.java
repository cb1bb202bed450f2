package net.rc.socket.cipher;

/**
 * Transforms outgoing bytes before framing. Implementations may compress or encode, and may throw.
 */
public interface Cipher {

	public byte[] cipher(byte[] input) throws Exception;
}
