/*
 * Maps inbound packet IDs, the first byte of a server packet minus 0x20, to named types;
 * ServerPackets uses valueOf(int) to pick a builder.
 */
package net.rc.packet.incoming;

public enum ServerPacketType {
    
    SERVER_LIST(0x00),
    
    PLAYER_ADDED(0x37),
    
    PLAYER_REMOVED(0x38),
    
    DISMESSAGE(0x10),
    
    TOALL_LOG(0x0D),
    
    PM_LOG(0x25),
    
    SCHPLPROPS(0x3B),
    
    OTHERPLPROPS(0x08),
    
    UNLIMITEDSIG(0x19),
    
    status(0xB4),
    
    staff_guilds(0x2F),
    
    NEWWORLDTIME(0x2A),
    
    TRIGGERACTION(0x30),
    
    RC_LOG(0x4A),
    
    RIGHTS_INFO(0x3E),
    
    SEND_DATA_THING(0x52),
    
    FILE_DATA_TYPE_THING(0x4D),
    
    STAFF_OPTIONS_THING(0x4C),
    
    SERVER_FLAGS(0x3D),
    
    STAFF_RIGHTS(0x3E),
    
    FTP_DIRECTORIES(0x41),
    
    FTP_DIRECTORY_LIST(0x42),
    
    FTP_MULTIPACKET_START(0x44),
    
    FTP_MULTIPACKET_SIZE(0x54),
    
    FTP_MULTIPACKET_STOP(0x45),
    
    FTP_RAW(0x64),
    
    FTP_FILE(0x66),
    
    FTP_LOG(0x43),
    
    FTP_FILE_NOT_FOUND(0x1E),
    
    NC_LOGIN_INFO(0x4F),
    
    WEAPON_LIST(0xA7),
    
    WEAPON_FILE(0xC0),
    
    CLASS_ADDED(0xA3),
    
    CLASS_FILE(0xA2),
    
    CLASS_REMOVED(0xBC),
    
    NPC_ADDED(0x9E),
    
    NPC_REMOVED(0x9F),
    
    NPC_FILE(0xA0)
    
    ;

    /**
     * The ID after the 0x20 offset is removed, so 0x3B arrives as the raw byte 0x5B.
     */
    public final int packet_code;

    ServerPacketType(int packet_code) {
        this.packet_code = packet_code;
    }

    /**
     * Scans in declaration order and returns null for unlisted IDs; since RIGHTS_INFO and
     * STAFF_RIGHTS share 0x3E, that code always resolves to RIGHTS_INFO.
     */
    public static ServerPacketType valueOf(int packet_code) {
        for (ServerPacketType code : values()) {
            if (code.packet_code == packet_code) return code;
        }
        return null;
    }
}
