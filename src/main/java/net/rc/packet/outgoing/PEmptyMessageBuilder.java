/*
 * Gives packets that carry no data an empty payload, so they are framed as header plus newline
 * only.
 */
package net.rc.packet.outgoing;

public class PEmptyMessageBuilder implements ClientPacketBuilder<ClientPacket> {

    @Override
    public byte[] getBytes(final ClientPacket packet) {
        return new byte[0];
    }
}
