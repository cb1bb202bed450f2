/*
 * Describes an FTP file update that carries a file name and its new content. PFTPUpdateFileBuilder
 * writes both fields into the packet payload.
 */
package net.rc.packet.outgoing.ftp;

import net.rc.packet.outgoing.ClientPacket;
import net.rc.packet.outgoing.ClientPacketType;

public class PFTPUpdateFile extends ClientPacket {

    public String filename;
    public String content;

    @SuppressWarnings("unused")
    private PFTPUpdateFile() {
        super(ClientPacketType.FTP_UPDATE_FILE);
    }

    public PFTPUpdateFile(String filename, String content) {
        super(ClientPacketType.FTP_UPDATE_FILE);
        this.filename = filename;
        this.content = content;
    }
}
