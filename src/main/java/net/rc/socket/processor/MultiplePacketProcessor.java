/*
 * Assembles a file sent as several packets by stepping through a fixed order of states. In OFF, a
 * newline-terminated start packet is read through the default processor and supplies the filename.
 * In SIZE, a size packet supplies the total length. In PACKET, bytes go to the raw processor, and
 * each finished file chunk is stored and its length subtracted from the remaining size. Once that
 * reaches zero, STOP reads and discards one more line, the stop packet. After that isComplete is
 * true, and getPacket joins the chunks into one PFTPFile and returns to OFF. segment_complete
 * tells the caller that a sub-packet has just finished.
 */
package net.rc.socket.processor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import net.rc.packet.incoming.ServerPacket;
import net.rc.packet.incoming.ServerPacketType;
import net.rc.packet.incoming.ftp.PFTPFile;
import net.rc.packet.incoming.ftp.PFTPMultipleSize;
import net.rc.packet.incoming.ftp.PFTPMultipleStart;

public class MultiplePacketProcessor implements PacketProcessor {
    enum State {
        OFF,
        SIZE,
        PACKET,
        STOP
    }

    private final DefaultPacketProcessor default_processor;
    private final RawPacketProcessor raw_processor;

    private String filename;
    private State current_state = State.OFF;
    private long remaining_file_size = 0;
    boolean segment_complete = false;

    private List<PFTPFile> file_packets = new ArrayList<>();

    @Inject
    public MultiplePacketProcessor(DefaultPacketProcessor default_processor, RawPacketProcessor raw_processor) {
        this.default_processor = default_processor;
        this.raw_processor = raw_processor;
    }

    @Override
    public boolean handles(int packet_code) {
        // Which code is acceptable depends on the current state. The raw processor decides within
        // PACKET, since it accepts its own header and body codes.
        List<ServerPacketType> valid_packet_types = null;
        if (State.OFF.equals(current_state)) {
            valid_packet_types = Arrays.asList(ServerPacketType.FTP_MULTIPACKET_START);
        } else if (State.SIZE.equals(current_state)) {
            valid_packet_types = Arrays.asList(ServerPacketType.FTP_MULTIPACKET_SIZE);
        } else if (State.PACKET.equals(current_state)) {
            if (raw_processor.handles(packet_code)) {
                return true;
            }
            valid_packet_types = Arrays.asList(ServerPacketType.FTP_MULTIPACKET_STOP);
        }

        for (ServerPacketType valid_packet_type : valid_packet_types) {
            if (valid_packet_type.packet_code == packet_code) return true;
        }
        return false;
    }

    @Override
    public boolean isSegmentDone() {
        return segment_complete;
    }

    @Override
    public void accept(byte data) {
        // Cleared on every byte, so the flag is true only for the byte that finishes a sub-packet.
        segment_complete = false;
        if (current_state.equals(State.OFF)) {
            default_processor.accept(data);
            if (default_processor.isComplete()) {
                PFTPMultipleStart ftp_start = default_processor.getPacket();
                filename = ftp_start.filename;
                current_state = State.SIZE;
                segment_complete = true;
            }
        } else if (current_state.equals(State.SIZE)) {
            default_processor.accept(data);
            if (default_processor.isComplete()) {
                PFTPMultipleSize ftp_size = default_processor.getPacket();
                remaining_file_size = ftp_size.size;
                current_state = State.PACKET;
                segment_complete = true;
            }
        } else if (current_state.equals(State.PACKET)) {
            raw_processor.accept(data);
            if (raw_processor.isComplete()) {
                PFTPFile file = raw_processor.getPacket();
                file_packets.add(file);
                // Counts content by string length, e.g. a size of 1000 with chunks of 600 and 400
                // leaves 0 and moves to STOP.
                remaining_file_size -= file.content.length();
                segment_complete = true;
            }

            // The flag is cleared when the last chunk arrives so isComplete cannot turn true
            // before the stop line has been read.
            if (remaining_file_size == 0) {
                current_state = State.STOP;
                segment_complete = false;
            }
        } else {
            // The stop packet's content is discarded, and only its completion matters.
            default_processor.accept(data);
            if (default_processor.isComplete()) {
                default_processor.getPacket();
                segment_complete = true;
            }
        }
    }

    @Override
    public boolean isComplete() {
        // Needs both conditions because segment_complete is cleared when STOP is entered and set
        // again only once the stop line is read.
        return current_state.equals(State.STOP) && isSegmentDone();
    }

    @Override
    public <T extends ServerPacket> T getPacket() {
        // Chunks are joined in arrival order.
        StringBuilder file_contents = new StringBuilder();
        for (PFTPFile packet_file : file_packets) {
            file_contents.append(packet_file.content);
        }

        PFTPFile file = new PFTPFile(filename, file_contents.toString());
        file_packets.clear();

        // The return to OFF means the next byte begins a new start packet. Filename and size are
        // simply overwritten by the next transfer.
        current_state = State.OFF;
        segment_complete = false;


        // The caller's T must accept a PFTPFile, or the cast fails at the call site.
        return (T) file;
    }
}
