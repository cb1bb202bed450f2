/*
 * Builds the table used to handle incoming server packets by mapping each server packet type to
 * the builder used for it. It covers server listing, players added and removed, RC and PM logs,
 * disconnect messages, FTP directories and files with the multi-packet start, size and stop steps,
 * NC login info, and class, NPC and weapon files. Unlike the outgoing table, which is a plain
 * HashMap, this one is a DefaultedMap seeded with PUnknownPacketBuilder. RCModule binds this
 * provider as a singleton, so the table is built once per injector and shared.
 */
package net.rc.configuration;

import java.util.Map;

import javax.inject.Provider;

import net.rc.packet.incoming.PIgnorePacketBuilder;
import net.rc.packet.incoming.PUnknownPacketBuilder;
import net.rc.packet.incoming.ServerPacket;
import net.rc.packet.incoming.ServerPacketBuilder;
import net.rc.packet.incoming.ServerPacketType;
import net.rc.packet.incoming.ftp.PFTPDirectoriesBuilder;
import net.rc.packet.incoming.ftp.PFTPDirectoryListBuilder;
import net.rc.packet.incoming.ftp.PFTPFileBuilder;
import net.rc.packet.incoming.ftp.PFTPFileNotFoundBuilder;
import net.rc.packet.incoming.ftp.PFTPMultipleSizeBuilder;
import net.rc.packet.incoming.ftp.PFTPMultipleStartBuilder;
import net.rc.packet.incoming.ftp.PFTPMultipleStopBuilder;
import net.rc.packet.incoming.ftp.PFTPRawBuilder;
import net.rc.packet.incoming.nc.PClassAddedBuilder;
import net.rc.packet.incoming.nc.PClassFileBuilder;
import net.rc.packet.incoming.nc.PClassRemovedBuilder;
import net.rc.packet.incoming.nc.PNPCAddedBuilder;
import net.rc.packet.incoming.nc.PNPCFileBuilder;
import net.rc.packet.incoming.nc.PNPCRemovedBuilder;
import net.rc.packet.incoming.nc.PWeaponFileBuilder;
import net.rc.packet.incoming.nc.PWeaponListBuilder;
import net.rc.packet.incoming.rc.PDisconnectBuilder;
import net.rc.packet.incoming.rc.PNCLoginInfoBuilder;
import net.rc.packet.incoming.rc.PPMLogBuilder;
import net.rc.packet.incoming.rc.PPlayerAddedBuilder;
import net.rc.packet.incoming.rc.PPlayerRemovedBuilder;
import net.rc.packet.incoming.rc.PRCLogBuilder;
import net.rc.packet.outgoing.lister.PServerListerBuilder;
import net.calnovan.DefaultedMap;

public class ServerPacketBuilderProvider
		implements
		Provider<Map<ServerPacketType, ServerPacketBuilder<? extends ServerPacket>>>
{
	public Map<ServerPacketType, ServerPacketBuilder<? extends ServerPacket>> get()
	{
		// Packet types without a registered builder fall back to the unknown-packet builder
		Map<ServerPacketType, ServerPacketBuilder<? extends ServerPacket>> builders =
				new DefaultedMap<ServerPacketType, ServerPacketBuilder<? extends ServerPacket>>(
						new PUnknownPacketBuilder());

		builders.put(ServerPacketType.SERVER_LIST, new PServerListerBuilder());
		builders.put(ServerPacketType.PLAYER_ADDED, new PPlayerAddedBuilder());
		builders.put(ServerPacketType.PLAYER_REMOVED, new PPlayerRemovedBuilder());
		builders.put(ServerPacketType.RC_LOG, new PRCLogBuilder());
		builders.put(ServerPacketType.PM_LOG, new PPMLogBuilder());
		builders.put(ServerPacketType.DISMESSAGE, new PDisconnectBuilder());
		builders.put(ServerPacketType.FTP_DIRECTORIES,
				new PFTPDirectoriesBuilder());
		builders.put(ServerPacketType.FTP_DIRECTORY_LIST,
				new PFTPDirectoryListBuilder());
		builders.put(ServerPacketType.FTP_FILE,
				new PFTPFileBuilder());
		builders.put(ServerPacketType.FTP_RAW,
				new PFTPRawBuilder());
		// START, SIZE and STOP each get their own builder, so each step of a multi-part FTP
		// transfer is handled as a separate packet type.
		builders.put(ServerPacketType.FTP_MULTIPACKET_START,
				new PFTPMultipleStartBuilder());
		builders.put(ServerPacketType.FTP_MULTIPACKET_SIZE,
				new PFTPMultipleSizeBuilder());
		builders.put(ServerPacketType.FTP_MULTIPACKET_STOP,
				new PFTPMultipleStopBuilder());
		builders.put(ServerPacketType.FTP_FILE_NOT_FOUND,
				new PFTPFileNotFoundBuilder());
		builders.put(ServerPacketType.NC_LOGIN_INFO, new PNCLoginInfoBuilder());
		// Class and NPC entries follow the same pattern of added, file and removed builders for
		// each resource kind. Weapons instead have a list builder and a file builder.
		builders.put(ServerPacketType.CLASS_ADDED, new PClassAddedBuilder());
		builders.put(ServerPacketType.CLASS_FILE, new PClassFileBuilder());
		builders.put(ServerPacketType.CLASS_REMOVED, new PClassRemovedBuilder());
		builders.put(ServerPacketType.NPC_ADDED, new PNPCAddedBuilder());
		builders.put(ServerPacketType.NPC_FILE, new PNPCFileBuilder());
		builders.put(ServerPacketType.NPC_REMOVED, new PNPCRemovedBuilder());
		builders.put(ServerPacketType.WEAPON_LIST, new PWeaponListBuilder());
		builders.put(ServerPacketType.WEAPON_FILE, new PWeaponFileBuilder());
		// From here on, every type is mapped to a new PIgnorePacketBuilder instance. These types
		// are kept as explicit entries rather than left to the default, so they are handled as
		// ignored instead of unknown.
		builders.put(ServerPacketType.NEWWORLDTIME, new PIgnorePacketBuilder());
		builders.put(ServerPacketType.OTHERPLPROPS, new PIgnorePacketBuilder());
		builders.put(ServerPacketType.SCHPLPROPS, new PIgnorePacketBuilder());
		builders.put(ServerPacketType.SERVER_FLAGS, new PIgnorePacketBuilder());
		builders.put(ServerPacketType.staff_guilds, new PIgnorePacketBuilder());
		builders.put(ServerPacketType.STAFF_OPTIONS_THING,
				new PIgnorePacketBuilder());
		builders.put(ServerPacketType.status, new PIgnorePacketBuilder());
		builders.put(ServerPacketType.SEND_DATA_THING, new PIgnorePacketBuilder());

		// The returned map is mutable and shared across the injector because of the singleton
		// binding, so a put by any caller changes the lookup for all of them.
		return builders;
	}
}
