package net.rc.packet.incoming.ftp;

import java.util.ArrayList;
import java.util.List;

import net.rc.entity.FTPFile;
import net.rc.packet.incoming.AbstractPacketBuilder;

public class PFTPDirectoryListBuilder extends AbstractPacketBuilder<PFTPDirectoryList> {

    @Override
    public PFTPDirectoryList build() {
        String directory = input.readString(input.readInt8());
        List<FTPFile> files = new ArrayList<>();
        // Each entry: name and rights, one-byte-length each, a four-byte size and the last change
        // in seconds, five bytes.
        while (input.available()) {
            String filename = input.readString(input.readInt8());
            String rights = input.readString(input.readInt8());
            long size = input.readInt32();
            files.add(new FTPFile(filename, rights, size, input.readLong() * 1000));
        }
        return new PFTPDirectoryList(directory, files);
    }
}
