package net.rc.packet.outgoing;

/**
 * Base class of all packets sent by the client.
 */
public abstract class ClientPacket {

    public ClientPacketType packet_type;

    protected ClientPacket(ClientPacketType packet_type) {
        this.packet_type = packet_type;
    }

    /**
     * Both flags come from the type's PacketMode; a null packet_type throws here.
     */
    public boolean sendToRC() {
        return packet_type.mode.sendToRC;
    }

    public boolean sendToNC() {
        return packet_type.mode.sendToNC;
    }
}
