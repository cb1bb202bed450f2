/*
 * Parses an incoming server list into a PServerList. After skipping a leading 16-bit value, it
 * reads records until the input is exhausted. Each record has eight strings, each prefixed by an
 * int8 length, and an optional trailing byte.
 */
package net.rc.packet.outgoing.lister;

import java.util.ArrayList;
import java.util.List;

import net.rc.ServerInfo;
import net.rc.entity.ServerDescription;
import net.rc.packet.incoming.AbstractPacketBuilder;
import net.rc.packet.incoming.lister.PServerList;

public class PServerListerBuilder extends AbstractPacketBuilder<PServerList>
{
    public PServerList build()
    {
        List<ServerDescription> server_descriptions = new ArrayList<>();

        input.readInt16(); // skipped, value is not used

        while(input.available())
        {
            // Each readString takes its length from the int8 read just before it, so the field
            // order must match the sender exactly.
            String server_name = input.readString(input.readInt8());

            String language    = input.readString(input.readInt8());
            String description = input.readString(input.readInt8());
            String url         = input.readString(input.readInt8());

            String supported_version = input.readString(input.readInt8());

            String player_count = input.readString(input.readInt8());

            String host = input.readString(input.readInt8());
            String port = input.readString(input.readInt8());

            // optional trailing byte, skipped
            if(input.available())
                input.readInt8();

            // The player count and port arrive as text and are parsed with Integer.valueOf, so
            // "12" becomes 12, while non-numeric text throws NumberFormatException. Description is
            // passed before language, which is the reverse of the order they were read in.
            server_descriptions.add(new ServerDescription(server_name, description, language, url, supported_version, Integer.valueOf(player_count), new ServerInfo(host, Integer.valueOf(port))));
        }

        return new PServerList(server_descriptions);
    }
}
