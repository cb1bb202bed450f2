/*
 * Encodes a PChangeProperty as the property code followed by its value, written in a form chosen
 * by the property's declared type.
 */
package net.rc.packet.outgoing.rc;

import net.rc.packet.ByteEncoder;
import net.rc.packet.outgoing.ClientPacketBuilder;

public class PChangePropertyBuilder implements ClientPacketBuilder<PChangeProperty> {

	@Override
	public byte[] getBytes(PChangeProperty packet) {
		ByteEncoder encoder = new ByteEncoder();
		encoder.writeInt8(packet.property.code);
		// String values are preceded by their length as an int8, and Integer values are written as
		// one int8. Any other type writes only the code. The value must match the type or the cast
		// throws ClassCastException.
		if (packet.property.type.isAssignableFrom(String.class)) {
			String value = (String) packet.value;
			encoder.writeInt8(value.length());
			encoder.writeString(value);
		} else if (packet.property.type.isAssignableFrom(Integer.class)) {
			Integer value = (Integer) packet.value;
			encoder.writeInt8(value);
		}
		return encoder.getBytes();
	}
}
