package net.rc;

import static org.junit.Assert.*;
import static stub.GameServerStandIn.packet;
import static stub.GameServerStandIn.string;
import static stub.GameServerStandIn.text;

import com.google.inject.Guice;

import java.util.Arrays;

import org.junit.Test;

import net.rc.configuration.RCModule;
import net.rc.entity.FTPFile;
import net.rc.packet.ByteEncoder;
import net.rc.packet.incoming.ByteDecoder;
import net.rc.packet.incoming.ServerPackets;
import net.rc.packet.incoming.ftp.PFTPDirectories;
import net.rc.packet.incoming.ftp.PFTPDirectoryList;
import net.rc.packet.incoming.ftp.PFTPFileNotFound;
import net.rc.packet.incoming.lister.PServerList;
import net.rc.packet.incoming.nc.PClassAdded;
import net.rc.packet.incoming.nc.PClassFile;
import net.rc.packet.incoming.nc.PClassRemoved;
import net.rc.packet.incoming.nc.PNPCAdded;
import net.rc.packet.incoming.nc.PNPCFile;
import net.rc.packet.incoming.nc.PNPCRemoved;
import net.rc.packet.incoming.nc.PWeaponFile;
import net.rc.packet.incoming.nc.PWeaponList;
import net.rc.packet.incoming.rc.PNCLoginInfo;

/** Each incoming builder parses the layout the stand-in of the game's servers sends. */
public class IncomingBuildersTest {
	/**
	 * JUnit makes a new test instance for each test, so each test gets a fresh injector and
	 * factory.
	 */
	final ServerPackets packets = Guice.createInjector(new RCModule()).getInstance(ServerPackets.class);

	/** Builds the packet as SocketProcessor hands it on: without its line end. */
	<T> T build(int code, ByteEncoder payload) {
		byte[] packet = packet(code, payload);
		// packet ends with the '\n' it appended, so dropping the last byte leaves the id byte plus
		// the payload. The caller chooses T; a wrong type fails with ClassCastException when the
		// result is assigned.
		return packets.build(Arrays.copyOf(packet, packet.length - 1));
	}

	@Test
	public void listerAndRCPackets() {
		ByteEncoder list = new ByteEncoder();
		list.writeInt16(1);
		for (String field : new String[] { "P Foo", "English", "A world", "http://x", "2.1", "12", "127.0.0.1", "14900" }) {
			string(list, field);
		}
		list.writeInt8(0);
		PServerList servers = build(0x00, list);
		assertEquals(1, servers.server_descriptions.size());
		// toString combines the name and the player count as "P Foo (12 players)".
		assertEquals("P Foo (12 players)", servers.server_descriptions.get(0).toString());
		assertEquals(new ServerInfo("127.0.0.1", 14900), servers.server_descriptions.get(0).server_info);

		ByteEncoder address = new ByteEncoder();
		// The 16-bit value comes before the "host,port" text; the builder splits that text at the
		// comma and reads the port as a number.
		address.writeInt16(1);
		address.writeString("127.0.0.1,14950");
		PNCLoginInfo info = build(0x4F, address);
		assertEquals("127.0.0.1", info.host);
		assertEquals(14950, info.port);
	}

	@Test
	public void ncPackets() {
		assertEquals("shop", this.<PClassAdded>build(0xA3, text("shop")).classname);
		assertEquals("shop", this.<PClassRemoved>build(0xBC, text("shop")).classname);
		ByteEncoder class_file = new ByteEncoder();
		string(class_file, "shop");
		class_file.writeGString("a\nb");
		PClassFile shop = build(0xA2, class_file);
		assertEquals("shop", shop.classname);
		// The line end written as "\n" reads back as "\r\n".
		assertEquals("a\r\nb", shop.content);

		ByteEncoder npc = new ByteEncoder();
		npc.writeInt24(300);
		// Properties are written in code order 52, 50, 51, not name, type, level, so the fields
		// must be matched by their codes and not by position.
		for (String[] property : new String[][] { { "52", "town" }, { "50", "Guard" }, { "51", "Local" } }) {
			npc.writeInt8(Integer.parseInt(property[0]));
			string(npc, property[1]);
		}
		PNPCAdded added = build(0x9E, npc);
		assertEquals(300, added.id);
		assertEquals("Guard", added.name);
		assertEquals("town", added.level);
		assertEquals("Local", added.type);
		ByteEncoder id = new ByteEncoder();
		id.writeInt24(300);
		assertEquals(300, this.<PNPCRemoved>build(0x9F, id).id);
		// id already holds 300 as an int24; appending a GString reuses it as the NPC-file payload.
		id.writeGString("x");
		PNPCFile npc_file = build(0xA0, id);
		assertEquals(300, npc_file.id);
		assertEquals("x", npc_file.content);

		ByteEncoder weapon = new ByteEncoder();
		string(weapon, "Bow");
		string(weapon, "bow.png");
		weapon.writeWString("a\r\nb");
		PWeaponFile bow = build(0xC0, weapon);
		assertEquals("Bow", bow.weapon);
		assertEquals("bow.png", bow.image);
		// The built weapon file shows its line break as '§', while readWString turns the single
		// byte 0xDF between letters into CRLF. The two paths map line ends differently.
		assertEquals("a§b", bow.content);
		assertEquals("a\r\nb", new ByteDecoder(new byte[] { 'a', (byte) 0xDF, 'b' }).readWString());
		ByteEncoder weapons = new ByteEncoder();
		string(weapons, "Bow");
		string(weapons, "Lantern");
		// The payload is two length-prefixed names with no count ahead of them, and both are
		// parsed.
		assertEquals(Arrays.asList("Bow", "Lantern"), this.<PWeaponList>build(0xA7, weapons).weapon_list);
	}

	@Test
	public void fileBrowserPackets() {
		ByteEncoder directories = new ByteEncoder();
		string(directories, "levels/");
		string(directories, "logs/");
		assertEquals(Arrays.asList("levels/", "logs/"), this.<PFTPDirectories>build(0x41, directories).directories);

		ByteEncoder listing = new ByteEncoder();
		string(listing, "levels/");
		string(listing, "start.txt");
		string(listing, "rw");
		listing.writeInt32(52);
		long seconds = 1785585600L;
		listing.writeInt8((int) (seconds >>> 28));
		listing.writeInt32((int) seconds);
		PFTPDirectoryList list = build(0x42, listing);
		assertEquals("levels/", list.directory);
		FTPFile file = list.files.get(0);
		assertEquals("start.txt", file.filename);
		assertEquals("rw", file.rights);
		assertEquals(52, file.size);
		assertEquals(seconds * 1000, file.last_change);

		// This packet carries only the missing filename, as bare text.
		assertEquals("gone.txt", this.<PFTPFileNotFound>build(0x1E, text("gone.txt")).filename);
	}
}
