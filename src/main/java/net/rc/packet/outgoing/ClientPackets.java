/*
 * Turns a ClientPacket into framed wire bytes. It looks up the builder registered for the packet's
 * type in an injected map, then wraps the builder's payload in a one-byte header and a trailing
 * byte.
 */
package net.rc.packet.outgoing;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

import javax.inject.Inject;

public class ClientPackets {

    private final Map<ClientPacketType, ClientPacketBuilder<? extends ClientPacket>> builder_resolver;

    @Inject
    public ClientPackets(final Map<ClientPacketType, ClientPacketBuilder<? extends ClientPacket>> builder_resolver) {
        this.builder_resolver = builder_resolver;
    }

    /**
     * A packet type with no registered builder yields an empty array rather than an exception, so
     * callers may silently send nothing.
     */
    public <T extends ClientPacket> byte[] getBytes(final ClientPacket packet) {
        @SuppressWarnings("unchecked")
        final ClientPacketBuilder<T> builder = (ClientPacketBuilder<T>) builder_resolver.get(packet.packet_type);
        final byte[] bs;
        if (builder == null) {
            bs = new byte[0];
        } else {
            byte[] packet_bytes = builder.getBytes((T) packet);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // For SEND_RC_MESSAGE, id 79 becomes header byte 111; write(int) keeps only the low
            // eight bits.
            output.write(packet.packet_type.code + 32);
            try {
                output.write(packet_bytes);
            } catch (IOException e) {
                // ByteArrayOutputStream does not really throw here; the checked exception comes
                // from the OutputStream signature.
                throw new RuntimeException(e);
            }
            // Every packet ends with byte 10, a newline.
            output.write(10);
            bs = output.toByteArray();
        }
        return bs;
    }
}
