package net.rc.packet.incoming;

/**
 * Standard packet builder which overrides the default setInput method for the byte array.
 * 
 *
 * @param <T>
 */
public abstract class AbstractPacketBuilder<T extends ServerPacket> implements ServerPacketBuilder<T> {
	
	/** The byte decoder for use in this class. */
	protected ByteDecoder input;
	
	@Override
	public void setInput(byte[] input) {
		// Each call replaces the decoder. The skip leaves subclasses reading from the first byte
		// after the packet id.
		this.input = new ByteDecoder(input);
		this.input.skip();
	}

}
