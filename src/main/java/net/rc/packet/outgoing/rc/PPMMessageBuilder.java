/*
 * Encodes a private message as a constant int16 of 1, then the player id as an int16, then the
 * message text through writeGString.
 */
package net.rc.packet.outgoing.rc;

import net.rc.packet.ByteEncoder;
import net.rc.packet.outgoing.ClientPacketBuilder;

public class PPMMessageBuilder implements ClientPacketBuilder<PPMMessage> {

	@Override
	public byte[] getBytes(PPMMessage packet) {
	    ByteEncoder encoder = new ByteEncoder();
	    encoder.writeInt16(1);
	    encoder.writeInt16(packet.player_id);
	    encoder.writeGString(packet.message);
		return encoder.getBytes();
	}
	
}
