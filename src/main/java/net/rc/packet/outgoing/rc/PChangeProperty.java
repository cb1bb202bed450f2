/*
 * Outgoing CHANGE_PROP packet pairing a Property with its new value. PChangePropertyBuilder
 * encodes it and casts value according to the property's type.
 */
package net.rc.packet.outgoing.rc;

import net.rc.entity.Property;
import net.rc.packet.outgoing.ClientPacket;
import net.rc.packet.outgoing.ClientPacketType;

public class PChangeProperty extends ClientPacket {

	public Property property;
	public Object value;
	
	@SuppressWarnings("unused")
	private PChangeProperty() {
		super(ClientPacketType.CHANGE_PROP);
	}
	
	public PChangeProperty(Property property, Object value) {
		super(ClientPacketType.CHANGE_PROP);
		this.property = property;
		this.value = value;
	}
}
