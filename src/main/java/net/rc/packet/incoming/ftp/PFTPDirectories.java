/*
 * Carries the directory names the server sends, in the order PFTPDirectoriesBuilder reads them.
 */
package net.rc.packet.incoming.ftp;

import java.util.List;
import net.rc.packet.incoming.ServerPacket;

public class PFTPDirectories implements ServerPacket {
    public List<String> directories;

    public PFTPDirectories(List<String> directories) {
        this.directories = directories;
    }
}
