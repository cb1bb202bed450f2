/*
 * Holds one directory's listing: its name and the FTPFile entries PFTPDirectoryListBuilder reads
 * after it.
 */
package net.rc.packet.incoming.ftp;

import java.util.List;

import net.rc.entity.FTPFile;
import net.rc.packet.incoming.ServerPacket;

public class PFTPDirectoryList implements ServerPacket {
    public String directory;
    public List<FTPFile> files;

    public PFTPDirectoryList(String directory, List<FTPFile> files) {
        this.directory = directory;
        this.files = files;
    }
}
