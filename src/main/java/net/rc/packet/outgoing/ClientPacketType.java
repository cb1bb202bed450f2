/*
 * Maps each outgoing packet kind to its numeric id and to a PacketMode telling whether it goes to
 * the RC, the NC, both or neither. ClientPackets puts the id, offset by 32, as the first byte of
 * each framed packet. The ids are not unique across constants, so a code alone cannot be mapped
 * back to a single type.
 */
package net.rc.packet.outgoing;

/**
 * List of packet codes that the client sends.
 */
public enum ClientPacketType {

    LISTER_LOGIN(1, PacketMode.OTHER),
    CLIENT_INFO(7, PacketMode.OTHER),
    RC_LOGIN(6, PacketMode.RC),
    SEND_RC_MESSAGE(79, PacketMode.BOTH),
    SEND_PM_MESSAGE(28, PacketMode.RC),
    SAVE_RIGHTS(84, PacketMode.RC),
    CHANGE_PROP(2, PacketMode.RC),
    OPEN_PLAYER(74, PacketMode.RC),
    SEND_DATA(152, PacketMode.RC),
    SEND_DATA2(154, PacketMode.RC),
    REQUEST_NC(94, PacketMode.RC),
    NC_LOGIN(3, PacketMode.NC),
    REQUEST_NPC_FILE(106, PacketMode.NC),
    NPC_CREATE(111, PacketMode.NC),
    NPC_UPDATE_FILE(109, PacketMode.NC),
    NPC_DELETE(104, PacketMode.NC),
    REQUEST_CLASS_FILE(112, PacketMode.NC),
    CLASS_UPDATE_FILE(113, PacketMode.NC),
    CLASS_DELETE(119, PacketMode.NC),
    REQUEST_WEAPON_LIST(115, PacketMode.NC),
    REQUEST_WEAPON_FILE(116, PacketMode.NC),
    WEAPON_UPDATE_FILE(117, PacketMode.NC),
    WEAPON_DELETE(118, PacketMode.NC),
    FTP_LOGIN(89, PacketMode.RC),
    REQUEST_FTP_FILE(92, PacketMode.RC),
    FTP_CHANGE_DIRECTORY(90, PacketMode.RC),
    /**
     * Shares id 1 with LISTER_LOGIN, so both write the same leading byte 33.
     */
    FTP_UPDATE_FILE_START(1, PacketMode.RC),
    FTP_UPDATE_FILE(93, PacketMode.RC),
    /**
     * Shares id 2 with CHANGE_PROP, so both write the same leading byte 34.
     */
    FTP_UPDATE_FILE_END(2, PacketMode.RC),
    FTP_RAW_UPDATE(50, PacketMode.RC),
    FTP_DELETE(97, PacketMode.RC);

    /**
     * Packet id; written to the wire offset by 32.
     */
    public final int code;

    /**
     * Read through ClientPacket.sendToRC and sendToNC to decide where the packet is routed.
     */
    public final PacketMode mode;

    private ClientPacketType(final int code, final PacketMode mode) {
        this.code = code;
        this.mode = mode;
    }
}
