/*
 * Outgoing SEND_PM_MESSAGE packet that names the target player id and the message text, encoded by
 * PPMMessageBuilder.
 */
package net.rc.packet.outgoing.rc;

import net.rc.packet.outgoing.ClientPacket;
import net.rc.packet.outgoing.ClientPacketType;

public class PPMMessage extends ClientPacket {

    public int player_id;
    public String message;

    public PPMMessage(int player_id, String message) {
	super(ClientPacketType.SEND_PM_MESSAGE);
	this.player_id = player_id;
	this.message = message;
    }

}
