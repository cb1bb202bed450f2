/*
 * Outgoing SEND_RC_MESSAGE packet holding a single message string, which PRCMessageBuilder sends
 * with no length prefix.
 */
package net.rc.packet.outgoing.rc;

import net.rc.packet.outgoing.ClientPacket;
import net.rc.packet.outgoing.ClientPacketType;

public class PRCMessage extends ClientPacket {

	public String message;
	
	public PRCMessage(String message) {
		super(ClientPacketType.SEND_RC_MESSAGE);
		this.message = message;
	}
	
	@SuppressWarnings("unused")
	private PRCMessage() {
		super(ClientPacketType.SEND_RC_MESSAGE);
	}
}
