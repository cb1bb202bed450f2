package net.rc.packet.incoming;

/**
 * Packet that identifies an unknown packet ID.
 * 
 *
 */
public class PUnknownPacket implements ServerPacket {
	
	/** The unknown code that was received. */
	public int unknown_code;
	
	/** The raw data sent from the unknown packet. */
	public byte[] packet_data;
	
	@SuppressWarnings("unused")
	private PUnknownPacket() { }
	
	/**
	 * Creates a new packet with an unknown code.
	 * @param unknown_code the unknown packet code (ID)
	 * @param packet_data the data sent from the packet
	 */
	public PUnknownPacket(int unknown_code, byte[] packet_data) {
		// packet_data is stored as given and still includes the id byte.
		this.unknown_code = unknown_code;
		this.packet_data = packet_data;
	}

	@Override
	public String toString() {
		// %#2x prints a 0x-prefixed hex code such as 0x4f; the prefix already exceeds width 2, so
		// no padding is added. The payload is shown with the default charset, id byte included.
		return String.format("Unknown Packet[%#2x]: %s", unknown_code, new String(packet_data));
	}
	
}
