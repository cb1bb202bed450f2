/*
 * Byte-at-a-time packet assembler: feed accept, check isComplete, then take getPacket.
 */
package net.rc.socket.processor;

import net.rc.packet.incoming.ServerPacket;

public interface PacketProcessor {

    void accept(byte data);

    boolean isComplete();

    <T extends ServerPacket> T getPacket();

    boolean handles(int packet_code);

    boolean isSegmentDone();
}
