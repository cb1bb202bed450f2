/*
 * Lists the three compression modes and the code each is tagged with on the wire. valueOf maps a
 * code back, logging and returning null when the code is unknown.
 */
package net.rc.socket.cipher;

import java.util.logging.Logger;

public enum Encryption {

	UNCOMPRESSED(2),
	ZLIB(4),
	BZ2(6);

	public final int encryption_code;

	private Encryption(int encryption_code) {
		this.encryption_code = encryption_code;
	}
	
	/**
	 * Linear search over the constants; for example, code 4 returns ZLIB. A byte argument widens
	 * to int, so a byte above 127 arrives negative and matches nothing.
	 */
	public static Encryption valueOf(int encryption_code) {
		for (Encryption encryption : values()) {
			if (encryption.encryption_code == encryption_code) {
				return encryption;
			}
		}
		Logger.getLogger(Encryption.class.getName()).severe(String.format("Could not find encryption with code: %d", encryption_code));
		return null;
	}
}
