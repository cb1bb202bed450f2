/*
 * Reads a raw file chunk in two phases. In OFF, a newline-terminated header is read through the
 * default processor and parsed as PFTPRaw to learn the body size. In PACKET, exactly that many
 * bytes are collected by count, so the body may itself contain newlines. When the count reaches
 * zero the chunk is complete, and getPacket builds it from the collected bytes and returns to OFF
 * for the next header. The code it accepts follows the phase: the raw header code in OFF and the
 * file code in PACKET. isSegmentDone is true once the header is parsed and again after the last
 * body byte.
 */
package net.rc.socket.processor;

import java.io.ByteArrayOutputStream;

import javax.inject.Inject;

import net.rc.packet.incoming.ServerPacket;
import net.rc.packet.incoming.ServerPacketType;
import net.rc.packet.incoming.ServerPackets;
import net.rc.packet.incoming.ftp.PFTPRaw;

public class RawPacketProcessor implements PacketProcessor {
    enum State {
        OFF,
        PACKET
    }

    boolean processing = false;
    private State current_state = State.OFF;
    private int remaining_bytes;
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private final PacketProcessor default_processor;
    private final ServerPackets server_packets;

    @Inject
    public RawPacketProcessor(DefaultPacketProcessor default_processor, ServerPackets server_packets) {
        this.default_processor = default_processor;
        this.server_packets = server_packets;
    }

    @Override
    public boolean handles(int packet_code) {
        if (current_state.equals(State.OFF)) {
            return packet_code == ServerPacketType.FTP_RAW.packet_code;
        } else {
            return packet_code == ServerPacketType.FTP_FILE.packet_code;
        }
    }

    @Override
    public boolean isSegmentDone() {
        return !processing;
    }

    @Override
    public void accept(byte data) {
        if (current_state.equals(State.OFF)) {
            default_processor.accept(data);
            if (default_processor.isComplete()) {
                PFTPRaw ftp_raw = default_processor.getPacket();
                // A filesize of 0 leaves remaining_bytes at 0 in PACKET, so isComplete is true at
                // once with an empty body.
                remaining_bytes = ftp_raw.filesize;
                current_state = State.PACKET;
                processing = false;
            } else {
                processing = true;
            }
        } else {
            // Counts down per byte, e.g. a filesize of 3 finishes on the third body byte, when
            // processing turns false.
            remaining_bytes--;
            buffer.write(data);
            processing = remaining_bytes != 0;
        }
    }

    @Override
    public boolean isComplete() {
        return current_state.equals(State.PACKET) && remaining_bytes == 0;
    }

    @Override
    public <T extends ServerPacket> T getPacket() {
        byte[] data = buffer.toByteArray();

        // The return to OFF makes the next byte belong to a new header line. remaining_bytes stays
        // 0 until that header sets it.
        current_state = State.OFF;
        buffer.reset();

        return server_packets.build(data);
    }
}
