package net.rc.packet.outgoing.ftp;

import net.rc.packet.outgoing.ClientPacket;
import net.rc.packet.outgoing.ClientPacketType;

/**
 * Sends the size of the raw file to update with.
 */
public class PFTPRaw extends ClientPacket {

    /**
     * PFTPRawBuilder writes this as 24 bits, so the size must fit in three bytes.
     */
    public int filesize;

    @SuppressWarnings("unused")
    private PFTPRaw() {
        super(ClientPacketType.FTP_RAW_UPDATE);
    }

    public PFTPRaw(int filesize) {
        super(ClientPacketType.FTP_RAW_UPDATE);
        this.filesize = filesize;
    }


}
