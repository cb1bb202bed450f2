/*
 * Encodes the message as its raw bytes in the platform default charset, with no prefix.
 */
package net.rc.packet.outgoing.rc;

import net.rc.packet.outgoing.ClientPacketBuilder;

public class PRCMessageBuilder implements ClientPacketBuilder<PRCMessage> {

	@Override
	public byte[] getBytes(PRCMessage packet) {
	    return packet.message.getBytes();
	}
	
}
