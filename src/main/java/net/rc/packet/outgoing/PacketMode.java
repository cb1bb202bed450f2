/*
 * Gives the two routing flags for each packet type: RC only, NC only, both, or neither.
 */
package net.rc.packet.outgoing;

public enum PacketMode {
    RC(true, false), NC(false, true), BOTH(true, true), OTHER(false, false);

    public final boolean sendToRC;
    public final boolean sendToNC;

    PacketMode(boolean sendToRC, boolean sendToNC) {
        this.sendToRC = sendToRC;
        this.sendToNC = sendToNC;
    }
}
