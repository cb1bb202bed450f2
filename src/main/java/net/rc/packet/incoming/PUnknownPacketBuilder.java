package net.rc.packet.incoming;

/**
 * Builds a {@link PUnknownPacket} from the raw packet bytes.
 * 
 *
 */
public class PUnknownPacketBuilder implements ServerPacketBuilder<PUnknownPacket> {
	
	/** The packet's bytes to be used. */
	private byte[] input;
	
	@Override
	public PUnknownPacket build() {
		// The code is decoded like any byte: the first byte minus 0x20, masked to 0..255.
		return new PUnknownPacket(input[0] - 0x20 & 0xFF, input);
	}

	@Override
	public void setInput(byte[] input) {
		this.input = input;
	}

}
