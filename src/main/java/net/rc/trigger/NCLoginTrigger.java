/*
 * Handles two incoming packet types on a control connection. When a player whose account is
 * "(npcserver)" is added, it sends a request carrying that player's id. When a login-info packet
 * arrives, it opens a connection to the host and port named in it and sends a login built from the
 * stored authentication. Any other packet is ignored.
 */
package net.rc.trigger;

import net.rc.PacketListener;
import net.rc.ServerInfo;
import net.rc.ServerRemoteControl;
import net.rc.entity.Authentication;
import net.rc.packet.incoming.ServerPacket;
import net.rc.packet.incoming.rc.PNCLoginInfo;
import net.rc.packet.incoming.rc.PPlayerAdded;
import net.rc.packet.outgoing.nc.PNCLogin;
import net.rc.packet.outgoing.nc.PRequestNC;

public class NCLoginTrigger implements PacketListener {
    private final ServerRemoteControl server;
    private final Authentication authentication;

    public NCLoginTrigger(ServerRemoteControl server, Authentication authentication) {
        this.server = server;
        this.authentication = authentication;
    }

    @Override
    public void onPacketRecieved(ServerPacket packet) {
        if (packet instanceof PPlayerAdded) {
            PPlayerAdded added = (PPlayerAdded)packet;
            // Matches the literal account text exactly, so any other account is ignored.
            if (added.account.equals("(npcserver)")) {
                server.send(new PRequestNC(added.id));
            }
        } else if (packet instanceof PNCLoginInfo) {
            PNCLoginInfo info_packet = (PNCLoginInfo)packet;
            PNCLogin login_packet = new PNCLogin(authentication);

            // The target address comes from the packet, not from configuration.
            server.connect(new ServerInfo(info_packet.host, info_packet.port), login_packet);
        }
    }
}
