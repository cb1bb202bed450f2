/*
 * Builds the table that maps each outgoing client packet type to the builder object used to create
 * that packet. It covers lister, RC, FTP and NC requests. The table is a plain HashMap filled on
 * each get() call. RCModule binds this provider in singleton scope, so one injector builds and
 * shares a single table. A type with no entry here yields null from the map, so callers should ask
 * only for the types registered below.
 */
package net.rc.configuration;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import net.rc.packet.outgoing.ClientPacket;
import net.rc.packet.outgoing.ClientPacketBuilder;
import net.rc.packet.outgoing.ClientPacketType;
import net.rc.packet.outgoing.PEmptyMessageBuilder;
import net.rc.packet.outgoing.ftp.PFTPChangeDirectoryBuilder;
import net.rc.packet.outgoing.ftp.PFTPRawBuilder;
import net.rc.packet.outgoing.ftp.PFTPRequestFileBuilder;
import net.rc.packet.outgoing.ftp.PFTPUpdateFileBuilder;
import net.rc.packet.outgoing.lister.PClientInfoBuilder;
import net.rc.packet.outgoing.lister.PListerLoginBuilder;
import net.rc.packet.outgoing.nc.PNCLoginBuilder;
import net.rc.packet.outgoing.nc.PRequestClassBuilder;
import net.rc.packet.outgoing.nc.PRequestNCBuilder;
import net.rc.packet.outgoing.nc.PRequestNPCBuilder;
import net.rc.packet.outgoing.nc.PRequestWeaponBuilder;
import net.rc.packet.outgoing.nc.PUpdateClassBuilder;
import net.rc.packet.outgoing.nc.PUpdateNPCBuilder;
import net.rc.packet.outgoing.nc.PUpdateWeaponBuilder;
import net.rc.packet.outgoing.rc.PChangePropertyBuilder;
import net.rc.packet.outgoing.rc.PPMMessageBuilder;
import net.rc.packet.outgoing.rc.PRCLoginBuilder;
import net.rc.packet.outgoing.rc.PRCMessageBuilder;

public class ClientPacketBuilderProvider
		implements
		Provider<Map<ClientPacketType, ClientPacketBuilder<? extends ClientPacket>>>
{
	public Map<ClientPacketType, ClientPacketBuilder<? extends ClientPacket>> get()
	{
		// A fresh map is made on every call. Putting the same key twice would silently replace the
		// earlier builder, so each type appears only once below.
		Map<ClientPacketType, ClientPacketBuilder<? extends ClientPacket>> builders =
				new HashMap<ClientPacketType, ClientPacketBuilder<? extends ClientPacket>>();

		builders.put(ClientPacketType.CLIENT_INFO, new PClientInfoBuilder());
		builders.put(ClientPacketType.LISTER_LOGIN, new PListerLoginBuilder());
		builders.put(ClientPacketType.RC_LOGIN, new PRCLoginBuilder());
		builders.put(ClientPacketType.CHANGE_PROP, new PChangePropertyBuilder());
		builders.put(ClientPacketType.SEND_RC_MESSAGE, new PRCMessageBuilder());
		builders.put(ClientPacketType.SEND_PM_MESSAGE, new PPMMessageBuilder());
		// FTP_LOGIN and REQUEST_WEAPON_LIST both use PEmptyMessageBuilder, so these two packet
		// types are built by the same logic.
		builders.put(ClientPacketType.FTP_LOGIN, new PEmptyMessageBuilder());
		builders.put(ClientPacketType.FTP_CHANGE_DIRECTORY,
				new PFTPChangeDirectoryBuilder());
		builders.put(ClientPacketType.REQUEST_FTP_FILE,
				new PFTPRequestFileBuilder());
		builders.put(ClientPacketType.FTP_RAW_UPDATE, new PFTPRawBuilder());
		builders.put(ClientPacketType.FTP_UPDATE_FILE,
				new PFTPUpdateFileBuilder());
		builders.put(ClientPacketType.REQUEST_NC, new PRequestNCBuilder());
		builders.put(ClientPacketType.NC_LOGIN, new PNCLoginBuilder());
		builders.put(ClientPacketType.REQUEST_CLASS_FILE,
				new PRequestClassBuilder());
		builders.put(ClientPacketType.CLASS_UPDATE_FILE,
				new PUpdateClassBuilder());
		builders.put(ClientPacketType.REQUEST_NPC_FILE, new PRequestNPCBuilder());
		builders.put(ClientPacketType.NPC_UPDATE_FILE, new PUpdateNPCBuilder());
		// This is a second, separate PEmptyMessageBuilder instance, not the one stored for
		// FTP_LOGIN, so no builder object is shared between keys.
		builders.put(ClientPacketType.REQUEST_WEAPON_LIST,
				new PEmptyMessageBuilder());
		builders.put(ClientPacketType.REQUEST_WEAPON_FILE,
				new PRequestWeaponBuilder());
		builders.put(ClientPacketType.WEAPON_UPDATE_FILE,
				new PUpdateWeaponBuilder());

		// The returned map stays mutable. Because the binding is a singleton, a change made by any
		// caller is seen by every other holder of the map.
		return builders;
	}
}
