/*
 * Encodes one kind of outgoing packet into its payload bytes, without framing.
 */
package net.rc.packet.outgoing;

public interface ClientPacketBuilder<T extends ClientPacket> {

    public byte[] getBytes(T packet);
}
