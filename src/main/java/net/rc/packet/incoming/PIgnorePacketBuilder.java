/*
 * Builder that ignores its input and always builds null.
 */
package net.rc.packet.incoming;

public class PIgnorePacketBuilder implements ServerPacketBuilder<ServerPacket> {

	@Override
	public ServerPacket build() {
		return null;
	}

	@Override
	public void setInput(byte[] input) {

	}

}
