/*
 * Reads the whole packet as a run of directory names into one PFTPDirectories; an empty packet
 * gives an empty list.
 */
package net.rc.packet.incoming.ftp;

import java.util.ArrayList;
import java.util.List;
import net.rc.packet.incoming.AbstractPacketBuilder;

public class PFTPDirectoriesBuilder extends AbstractPacketBuilder<PFTPDirectories> {

    @Override
    public PFTPDirectories build() {
        List<String> directories = new ArrayList<>();
        // One-byte-length names until the packet ends.
        while (input.available()) {
            // The length byte is read first, then that many bytes.
            directories.add(input.readString(input.readInt8()));
        }
        return new PFTPDirectories(directories);
    }
}
