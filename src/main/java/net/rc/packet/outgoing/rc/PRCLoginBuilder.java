/*
 * Serialises a login packet as the key byte, a fixed protocol string, and the length-prefixed
 * username and password. A comma-separated trailer follows that holds a derived computer code
 * twice. Any failure, including the local host lookup, is rethrown as a RuntimeException.
 */
package net.rc.packet.outgoing.rc;

import java.net.InetAddress;

import net.rc.packet.ByteEncoder;
import net.rc.packet.outgoing.ClientPacketBuilder;

public class PRCLoginBuilder implements ClientPacketBuilder<PRCLogin>  {

	@Override
	public byte[] getBytes(PRCLogin packet) {
		try {
			ByteEncoder encoder = new ByteEncoder();
			encoder.writeByte(packet.key);
			encoder.writeString("GSERV025");
			encoder.writeInt8(packet.authentication.username.length());
			encoder.writeString(packet.authentication.username);
			encoder.writeInt8(packet.authentication.password.length());
			encoder.writeString(packet.authentication.password);
			encoder.writeString("mac,");
			// The computer code is seeded with the local address's hash plus the username's hash,
			// so it depends on both the machine and the user.
			int addr = InetAddress.getLocalHost().hashCode();
			String computer_code = computerCode(packet.authentication.username.hashCode() + addr);
			encoder.writeString(computer_code);
			encoder.writeString(",");
			encoder.writeString(computer_code);
			encoder.writeString(",");
			encoder.writeString("\"\"");
			return encoder.getBytes();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	// Derives a 32 character hex string from the given hash
	private String computerCode(int computer_hash) {
		String[] hexCode = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F"};
		StringBuilder string_builder = new StringBuilder();
		// Each pass appends the hash's last base-16 digit (its remainder by 16), then multiplies
		// the hash by 31, letting int overflow wrap. Math.abs maps negative remainders into 0..15.
		// Example: hash 35 gives 35%16=3, so '3'; next 1085%16=13, so 'D'.
		for(int i = 0; i < 32; i++) {
			string_builder.append(hexCode[Math.abs(computer_hash % 16)]);
			computer_hash *= 31;
		}
		return string_builder.toString();
	}
}
