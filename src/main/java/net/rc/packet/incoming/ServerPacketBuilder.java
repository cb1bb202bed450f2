package net.rc.packet.incoming;

import net.calnovan.Builder;

/**
 * setInput must be called before build. ServerPackets reuses one builder per type, so build reads
 * only the latest input.
 */
public interface ServerPacketBuilder<T extends ServerPacket> extends Builder<T> {
	
	/**
	 * Sets the additional constraints needed to build this object.
	 * @param input the input bytes
	 */
	void setInput(byte[] input);
	
}
