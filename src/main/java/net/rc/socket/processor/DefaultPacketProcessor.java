/*
 * Builds one packet from bytes that end in a newline (0x0A). Bytes are buffered until the newline
 * arrives. isComplete then reports true until getPacket hands the buffered bytes, without the
 * newline, to ServerPackets and clears the buffer. It claims every packet code, and a segment
 * counts as done exactly when a packet is complete.
 */
package net.rc.socket.processor;

import java.io.ByteArrayOutputStream;

import javax.inject.Inject;

import net.rc.packet.incoming.ServerPacket;
import net.rc.packet.incoming.ServerPackets;

public class DefaultPacketProcessor implements PacketProcessor {
    private final ByteArrayOutputStream packet_buffer = new ByteArrayOutputStream();
    private boolean processing = false;
    private final ServerPackets server_packets;

    @Inject
    public DefaultPacketProcessor(ServerPackets server_packets) {
        this.server_packets = server_packets;
    }

    @Override
    public void accept(byte data) {
        // The terminator is not stored, so the built packet holds only the line's content.
        if (data == 0x0A) {
            processing = false;
        } else {
            packet_buffer.write(data);
            processing = true;
        }
    }

    @Override
    public boolean isComplete() {
        // A bare newline with nothing buffered is not a packet, so empty lines are skipped. The
        // result stays true after the newline until getPacket empties the buffer.
        return !processing && packet_buffer.size() > 0;
    }

    @Override
    public boolean handles(int packet_code) {
        return true;
    }

    @Override
    public boolean isSegmentDone() {
        return isComplete();
    }

    @Override
    public <T extends ServerPacket> T getPacket() {
        byte[] packet_data = packet_buffer.toByteArray();
        // Clearing here lets the next byte start a new packet.
        packet_buffer.reset();

        return server_packets.build(packet_data);
    }
}
