package net.rc.packet.outgoing.ftp;

import net.rc.packet.outgoing.ClientPacket;
import net.rc.packet.outgoing.ClientPacketType;

/**
 * Packet that logs in to the FTP.
 */
public class PFTPLogin extends ClientPacket {
    /**
     * Has no fields, so any payload depends only on its builder.
     */
    public PFTPLogin() {
        super(ClientPacketType.FTP_LOGIN);
    }
}
