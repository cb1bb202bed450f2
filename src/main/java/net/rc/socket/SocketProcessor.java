/*
 * Reassembles incoming bytes into server packets. accept queues raw bytes, and isComplete feeds
 * them one at a time to the PacketProcessor chosen by the first byte. getPacket hands out the
 * finished packet and clears the active processor. The active processor persists across calls, so
 * a partial packet carries over between accept calls.
 */
package net.rc.socket;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.inject.Inject;

import net.rc.packet.incoming.ServerPacket;
import net.rc.socket.processor.PacketProcessor;

public class SocketProcessor {

	private final Queue<Byte> buffer = new LinkedBlockingQueue<Byte>();
	private PacketProcessor active_processor = null;
	private final List<PacketProcessor> all_processors;
	
	@Inject
	public SocketProcessor(List<PacketProcessor> all_processors) {
		this.all_processors = all_processors;
	}
	
	public void accept(byte[] bytes) {
		for (int i = 0; i < bytes.length; i++) {
			buffer.offer(bytes[i]);
		}
	}
	
	public boolean isComplete() {
		
		while (!buffer.isEmpty()) {
			if (this.active_processor == null) {
				// Subtracts 32 from the peeked byte and masks the result to 0..255. For example,
				// byte 33 gives code 1, while byte 16 wraps to 240.
				int packet_code = (buffer.peek() - 32) & 0xFF;
				for (PacketProcessor processor : all_processors) {
					if (processor.handles(packet_code)) {
						active_processor = processor;
						break;
					}
				}
			} else if (active_processor.isSegmentDone() && !active_processor.isComplete()) {
				active_processor = null;
				continue;
			}
		
			// Stops before consuming more bytes once a packet is ready, leaving the rest queued
			// for the next packet.
			if (active_processor.isComplete()) {
				return true;
			} else {
				active_processor.accept(buffer.poll());
			}
		}
		
		return active_processor == null ? false : active_processor.isComplete();
	}

	@SuppressWarnings("unchecked")
	public <T extends ServerPacket> T getPacket() {
		if (!isComplete()) {
			return null;
		}
		// The cast is unchecked, so the caller's T must match the processor's packet class or a
		// ClassCastException appears where the result is used.
		T packet = (T) active_processor.getPacket();
		active_processor = null;
		return packet;
	}
	
	public boolean isEmpty() {
		return buffer.isEmpty();
	}
}
