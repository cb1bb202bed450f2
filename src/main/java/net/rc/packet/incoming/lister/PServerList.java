/*
 * Carries the ServerDescription entries the list server sends, as one list kept in the order
 * received.
 */
package net.rc.packet.incoming.lister;

import java.util.List;

import net.rc.entity.ServerDescription;
import net.rc.packet.incoming.ServerPacket;

public class PServerList implements ServerPacket {
    public List<ServerDescription> server_descriptions;

    public PServerList(List<ServerDescription> server_descriptions) {
        this.server_descriptions = server_descriptions;
    }
}
