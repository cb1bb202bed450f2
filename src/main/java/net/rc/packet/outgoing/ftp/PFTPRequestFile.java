/*
 * Describes a request for one file from the FTP. It carries only the file name.
 * PFTPRequestFileBuilder turns that name into the payload bytes.
 */
package net.rc.packet.outgoing.ftp;

import net.rc.packet.outgoing.ClientPacket;
import net.rc.packet.outgoing.ClientPacketType;

/**
 * Class that requests the file from the FTP
 */
public class PFTPRequestFile extends ClientPacket {

    /**
     * Left null by the private constructor, so the builder would fail on such an instance.
     */
    public String filename;

    @SuppressWarnings("unused")
    private PFTPRequestFile() {
        super(ClientPacketType.REQUEST_FTP_FILE);
    }

    public PFTPRequestFile(String filename) {
        super(ClientPacketType.REQUEST_FTP_FILE);
        this.filename = filename;
    }
}
