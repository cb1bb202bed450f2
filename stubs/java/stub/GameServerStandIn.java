/*
 * Stand-in for the game's servers: the list server, the game server's RC side with its file
 * browser, and the NPC-server (NC). The game's servers are not rebuilt; this plain server only lets
 * the app and the library run on this machine, for tests and tries. It speaks just the packets the
 * client sends and reads, with the project's own framing (EncodedServer), ciphers and
 * ByteEncoder/ByteDecoder, and answers from a small world kept in memory, seeded from a folder:
 *   accounts.txt  "account password" a line
 *   servers.txt   "name|language|description|url|version|players" a line
 *   noread.txt    "account script" a line: scripts that account may not read
 *   weapons/NAME.txt  first line the image, then the script
 *   npcs/NAME.txt     first line "type level", then the script
 *   classes/NAME.txt  the script
 *   files/DIR/...     the file browser's folders and files
 * Start: GameServerStandIn WORLD LISTER_PORT RC_PORT NC_PORT (0 takes any free port).
 */
package stub;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import net.calnovan.ByteUtils;
import net.rc.packet.ByteEncoder;
import net.rc.packet.incoming.ByteDecoder;
import net.rc.socket.EncodedServer;
import net.rc.socket.SocketWrapper;
import net.rc.socket.cipher.CompressedCipher;
import net.rc.socket.cipher.CompressedDecipher;
import net.rc.socket.cipher.EncryptedCipher;
import net.rc.socket.cipher.EncryptedDecipher;
import net.rc.socket.cipher.codec.Codec;

public class GameServerStandIn {

	/** Files over this size are sent as a multi-packet sequence of raw packets of at most this size. */
	static final int RAW_LIMIT = 16000;

	/** The player id of "(npcserver)"; RC clients get the ids after it. */
	static final int NPCSERVER_ID = 1;

	final Map<String, String> accounts = new HashMap<>();
	final List<String[]> servers = new ArrayList<>();
	final Set<String> noread = new HashSet<>();
	/** Weapon name to {image, script}. */
	final Map<String, String[]> weapons = new TreeMap<>();
	/** NPC id to {name, type, level, script}. */
	final Map<Integer, String[]> npcs = new TreeMap<>();
	final Map<String, String> classes = new TreeMap<>();
	/** File browser: "dir/name" to content, and "dir/name" to its last change in seconds. */
	final Map<String, byte[]> files = new TreeMap<>();
	final Map<String, Long> changed = new HashMap<>();
	final List<String> directories = new ArrayList<>();

	final List<Link> rcs = new ArrayList<>();
	final List<Link> ncs = new ArrayList<>();
	private final List<ServerSocket> listeners = new ArrayList<>();
	private final List<Link> links = new ArrayList<>();
	private int next_id = NPCSERVER_ID + 1;

	public final int lister_port, rc_port, nc_port;

	public static void main(String[] args) throws Exception {
		GameServerStandIn stand_in = new GameServerStandIn(new File(args[0]), Integer.parseInt(args[1]),
				Integer.parseInt(args[2]), Integer.parseInt(args[3]));
		System.out.println("Stand-in listening on 127.0.0.1: list server " + stand_in.lister_port
				+ ", game server " + stand_in.rc_port + ", NC " + stand_in.nc_port);
		Thread.currentThread().join();
	}

	public GameServerStandIn(File world, int lister_port, int rc_port, int nc_port) throws IOException {
		for (String line : lines(new File(world, "accounts.txt"))) {
			String[] pair = line.split(" ");
			accounts.put(pair[0], pair[1]);
		}
		for (String line : lines(new File(world, "servers.txt"))) servers.add(line.split("\\|"));
		noread.addAll(lines(new File(world, "noread.txt")));
		for (File file : list(new File(world, "weapons"))) {
			String[] image_script = read(file).split("\n", 2);
			weapons.put(name(file), new String[] { image_script[0], image_script[1] });
		}
		int npc_id = 1;
		for (File file : list(new File(world, "npcs"))) {
			String[] head_script = read(file).split("\n", 2);
			String[] type_level = head_script[0].split(" ");
			npcs.put(npc_id++, new String[] { name(file), type_level[0], type_level[1], head_script[1] });
		}
		for (File file : list(new File(world, "classes"))) classes.put(name(file), read(file));
		for (File dir : list(new File(world, "files"))) {
			directories.add(dir.getName() + "/");
			for (File file : list(dir)) {
				files.put(dir.getName() + "/" + file.getName(), Files.readAllBytes(file.toPath()));
				changed.put(dir.getName() + "/" + file.getName(), file.lastModified() / 1000);
			}
		}
		this.lister_port = listen(lister_port, 'L');
		this.rc_port = listen(rc_port, 'R');
		this.nc_port = listen(nc_port, 'N');
	}

	/** Closes the ports and every connection. */
	public synchronized void close() throws IOException {
		for (ServerSocket listener : listeners) listener.close();
		for (Link link : links) link.socket.close();
	}

	private int listen(int port, char kind) throws IOException {
		ServerSocket listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		listeners.add(listener);
		daemon(() -> {
			try {
				while (true) {
					Link link = new Link(listener.accept());
					synchronized (this) {
						links.add(link);
					}
					daemon(() -> serve(link, kind));
				}
			} catch (IOException closed) {
				// The stand-in was closed.
			}
		});
		return listener.getLocalPort();
	}

	private void serve(Link link, char kind) {
		try {
			if (kind == 'L') lister(link);
			else if (kind == 'R') rc(link);
			else nc(link);
		} finally {
			// Ends its side first and reads on until the client closes, so nothing it sent is cut off.
			leave(link);
			link.drop();
			while (link.next() != null) { }
		}
	}

	// ---- list server ----

	private void lister(Link link) {
		byte[] info = link.next();
		if (info == null) return;
		// PClientInfo: its key byte opens the encrypted link.
		link.encrypt(decoder(info).readInt8());
		byte[] login = link.next();
		if (login == null) return;
		ByteDecoder input = decoder(login);
		if (!loggedIn(link, input.readString(input.readInt8()), input.readString(input.readInt8()))) return;
		ByteEncoder list = new ByteEncoder();
		list.writeInt16(servers.size());
		for (String[] server : servers) {
			// name, language, description, url, version, players, then this stand-in's game server
			for (String field : server) string(list, field);
			string(list, "127.0.0.1");
			string(list, String.valueOf(rc_port));
			list.writeInt8(0);
		}
		link.send(0x00, list);
		while (link.next() != null) { }
	}

	/** Sends the disconnect packet for a wrong account or password and answers false. */
	private boolean loggedIn(Link link, String account, String password) {
		String reason = null;
		if (!accounts.containsKey(account)) reason = "The account " + account + " does not exist.";
		else if (!accounts.get(account).equals(password)) reason = "The password is wrong.";
		if (reason == null) {
			link.account = account;
			return true;
		}
		link.send(0x10, text(reason));
		return false;
	}

	// ---- game server: RC ----

	private void rc(Link link) {
		byte[] login = link.next();
		if (login == null) return;
		// PRCLogin: the key byte, the client version, then account and password.
		ByteDecoder input = decoder(login);
		link.encrypt(input.readInt8());
		input.readString(8);
		if (!loggedIn(link, input.readString(input.readInt8()), input.readString(input.readInt8()))) return;
		link.name = link.account;
		synchronized (this) {
			for (Link other : new ArrayList<>(rcs)) {
				if (other.account.equals(link.account)) {
					other.send(0x10, text("Someone else logged in with your account."));
					leave(other);
					other.drop();
				}
			}
			link.id = next_id++;
			rcs.add(link);
			link.send(0x37, player(NPCSERVER_ID, "(npcserver)"));
			for (Link other : rcs) {
				if (other != link) link.send(0x37, player(other.id, other.account));
				other.send(0x37, player(link.id, link.account));
			}
		}
		byte[] packet;
		while ((packet = link.next()) != null) {
			input = decoder(packet);
			switch (packet[0] - 32 & 0xFF) {
			case 2: // PChangeProperty: NAME is code 0
				if (input.readInt8() == 0) link.name = input.readString(input.readInt8());
				break;
			case 79: // PRCMessage
				String message = input.readString();
				if (!message.isEmpty()) rcLog(link.name + ": " + message);
				break;
			case 28: // PPMMessage
				input.readInt16();
				int target = input.readInt16();
				ByteEncoder pm = new ByteEncoder();
				pm.writeInt16(link.id);
				pm.writeString(input.readString());
				for (Link other : rcList()) if (other.id == target) other.send(0x25, pm);
				break;
			case 94: // PRequestNC
				ByteEncoder address = new ByteEncoder();
				address.writeInt16(input.readInt16());
				address.writeString("127.0.0.1," + nc_port);
				link.send(0x4F, address);
				break;
			case 89: // PFTPLogin
				link.directory = directories.get(0);
				link.send(0x41, directoryNames());
				link.send(0x42, listing(link.directory));
				break;
			case 90: // PFTPChangeDirectory
				link.directory = input.readString();
				link.send(0x42, listing(link.directory));
				break;
			case 92: // PFTPRequestFile
				sendFile(link, input.readString());
				break;
			case 50: // PFTPRaw: the size of the upload packet that follows
				link.raw_size = input.readInt24();
				break;
			case 93: // PFTPUpdateFile
				String path = link.directory + input.readString(input.readInt8());
				synchronized (this) {
					files.put(path, input.readString().getBytes(StandardCharsets.ISO_8859_1));
					changed.put(path, System.currentTimeMillis() / 1000);
				}
				break;
			}
		}
	}

	private void rcLog(String line) {
		for (Link rc : rcList()) rc.send(0x4A, text(line));
	}

	private synchronized List<Link> rcList() {
		return new ArrayList<>(rcs);
	}

	private synchronized void leave(Link link) {
		ncs.remove(link);
		if (rcs.remove(link)) {
			ByteEncoder removed = new ByteEncoder();
			removed.writeInt16(link.id);
			for (Link rc : rcs) rc.send(0x38, removed);
		}
	}

	private ByteEncoder directoryNames() {
		ByteEncoder names = new ByteEncoder();
		for (String directory : directories) string(names, directory);
		return names;
	}

	private synchronized ByteEncoder listing(String directory) {
		ByteEncoder listing = new ByteEncoder();
		string(listing, directory);
		for (Map.Entry<String, byte[]> file : files.entrySet()) {
			String path = file.getKey();
			if (!path.startsWith(directory) || path.indexOf('/', directory.length()) >= 0) continue;
			string(listing, path.substring(directory.length()));
			string(listing, "rw");
			listing.writeInt32(file.getValue().length);
			long seconds = changed.get(path);
			listing.writeInt8((int) (seconds >>> 28));
			listing.writeInt32((int) seconds);
		}
		return listing;
	}

	/** A small file goes as one raw packet; a large one as start, size, raw packets and stop. */
	private void sendFile(Link link, String filename) {
		byte[] content;
		synchronized (this) {
			content = files.get(link.directory + filename);
		}
		if (content == null) {
			link.send(0x1E, text(filename));
		} else if (content.length <= RAW_LIMIT) {
			link.sendRaw(filePacket(filename, content));
		} else {
			link.send(0x44, text(filename));
			ByteEncoder size = new ByteEncoder();
			size.writeInt32(content.length);
			link.send(0x54, size);
			for (int offset = 0; offset < content.length; offset += RAW_LIMIT) {
				int length = Math.min(RAW_LIMIT, content.length - offset);
				link.sendRaw(filePacket(filename, ByteUtils.subbyte(content, offset, length)));
			}
			link.send(0x45, new ByteEncoder());
		}
	}

	private static byte[] filePacket(String filename, byte[] content) {
		ByteEncoder file = new ByteEncoder();
		string(file, filename);
		file.writeString(new String(content, StandardCharsets.ISO_8859_1));
		return packet(0x66, file);
	}

	// ---- NC ----

	private void nc(Link link) {
		byte[] login = link.next();
		if (login == null) return;
		// PNCLogin: the NC version, then account and password.
		ByteDecoder input = decoder(login);
		input.readString(8);
		if (!loggedIn(link, input.readString(input.readInt8()), input.readString(input.readInt8()))) return;
		synchronized (this) {
			ncs.add(link);
			for (Map.Entry<Integer, String[]> npc : npcs.entrySet()) {
				ByteEncoder added = new ByteEncoder();
				added.writeInt24(npc.getKey());
				// NPCProperties: NAME 50, TYPE 51, LEVEL 52, each a code, a length and the text.
				for (int property = 0; property < 3; property++) {
					added.writeInt8(50 + property);
					string(added, npc.getValue()[property]);
				}
				link.send(0x9E, added);
			}
			for (String name : classes.keySet()) link.send(0xA3, text(name));
		}
		byte[] packet;
		while ((packet = link.next()) != null) {
			input = decoder(packet);
			synchronized (this) {
				nc(link, packet[0] - 32 & 0xFF, input);
			}
		}
	}

	private void nc(Link link, int code, ByteDecoder input) {
		switch (code) {
		case 115: // PRequestWeaponList
			ByteEncoder list = new ByteEncoder();
			for (String weapon : weapons.keySet()) string(list, weapon);
			link.send(0xA7, list);
			break;
		case 116: // PRequestWeapon
			String weapon = input.readString();
			if (readable(link, weapon) && weapons.containsKey(weapon)) {
				ByteEncoder file = new ByteEncoder();
				string(file, weapon);
				string(file, weapons.get(weapon)[0]);
				file.writeWString(weapons.get(weapon)[1]);
				link.send(0xC0, file);
			}
			break;
		case 106: // PRequestNPC
			int id = input.readInt24();
			if (npcs.containsKey(id) && readable(link, npcs.get(id)[0])) {
				ByteEncoder file = new ByteEncoder();
				file.writeInt24(id);
				file.writeGString(npcs.get(id)[3]);
				link.send(0xA0, file);
			}
			break;
		case 112: // PRequestClass
			String name = input.readString();
			if (readable(link, name) && classes.containsKey(name)) {
				ByteEncoder file = new ByteEncoder();
				string(file, name);
				file.writeGString(classes.get(name));
				link.send(0xA2, file);
			}
			break;
		case 117: // PUpdateWeapon: its line breaks arrive as '§'
			String updated = input.readString(input.readInt8());
			String image = input.readString(input.readInt8());
			weapons.put(updated, new String[] { image, input.readString().replace('§', '\n') });
			break;
		case 109: // PUpdateNPC
			String[] npc = npcs.get(input.readInt24());
			if (npc != null) npc[3] = input.readGString();
			break;
		case 113: // PUpdateClass: a new class is announced to every NC
			String classname = input.readString(input.readInt8());
			if (classes.put(classname, input.readGString()) == null) {
				for (Link nc : ncs) nc.send(0xA3, text(classname));
			}
			break;
		}
	}

	/** An unreadable script is refused with the RC log line the client looks for. */
	private boolean readable(Link link, String script) {
		if (!noread.contains(link.account + " " + script)) return true;
		link.send(0x4A, text("Script problem: No read rights for " + script));
		return false;
	}

	// ---- helpers ----

	/** One connection: its framing, and the packets the client sends, split at their line ends. */
	static class Link {
		final java.net.Socket raw;
		final SocketWrapper socket;
		private EncodedServer server;
		private byte[] data = new byte[0];
		int raw_size = -1;
		String account, name, directory;
		int id;

		Link(java.net.Socket socket) {
			this.raw = socket;
			this.socket = new SocketWrapper(socket);
			// The first frame is compressed; the lister and RC go encrypted after it, the NC stays.
			this.server = new EncodedServer(this.socket, new CompressedCipher(), new CompressedDecipher());
		}

		/** Ends the stand-in's side of the connection; the client closes it on reading the end. */
		void drop() {
			try {
				raw.shutdownOutput();
			} catch (IOException closed) {
				// Already closed.
			}
		}

		void encrypt(int key) {
			server = new EncodedServer(socket, new EncryptedCipher(new Codec(key)), new EncryptedDecipher(new Codec(key)));
		}

		/** The next packet, id byte first, without its line end; null once the client is gone. */
		byte[] next() {
			while (true) {
				int end = -1;
				if (raw_size >= 0) {
					if (data.length >= raw_size) end = raw_size;
				} else {
					for (int i = 0; i < data.length && end < 0; i++) if (data[i] == '\n') end = i + 1;
				}
				if (end > 0) {
					byte[] packet = ByteUtils.subbyte(data, 0, end);
					data = ByteUtils.subbyte(data, end);
					raw_size = -1;
					int length = packet[end - 1] == '\n' ? end - 1 : end;
					if (length > 0) return ByteUtils.subbyte(packet, 0, length);
				} else if (!server.isConnected()) {
					return null;
				} else {
					byte[] frame = server.receive();
					byte[] joined = Arrays.copyOf(data, data.length + frame.length);
					System.arraycopy(frame, 0, joined, data.length, frame.length);
					data = joined;
				}
			}
		}

		void send(int code, ByteEncoder payload) {
			sendBytes(packet(code, payload));
		}

		/** A raw packet has no line end: the FTP_RAW packet before it gives its size. */
		void sendRaw(byte[] packet) {
			ByteEncoder size = new ByteEncoder();
			size.writeInt24(packet.length - 1);
			send(0x64, size);
			sendBytes(Arrays.copyOf(packet, packet.length - 1));
		}

		/** Synchronized: the cipher's state must advance in the order the frames go out. */
		private synchronized void sendBytes(byte[] bytes) {
			try {
				server.send(bytes);
			} catch (RuntimeException gone) {
				socket.close();
			}
		}
	}

	/** A packet as a server sends it: its code plus 32, the payload, then a line end. */
	public static byte[] packet(int code, ByteEncoder payload) {
		ByteArrayOutputStream packet = new ByteArrayOutputStream();
		packet.write(code + 32);
		packet.writeBytes(payload.getBytes());
		packet.write('\n');
		return packet.toByteArray();
	}

	private static ByteEncoder player(int id, String account) {
		ByteEncoder player = new ByteEncoder();
		player.writeInt16(id);
		string(player, account);
		return player;
	}

	public static ByteEncoder text(String text) {
		ByteEncoder encoder = new ByteEncoder();
		encoder.writeString(text);
		return encoder;
	}

	/** A one-byte length, then the text. */
	public static void string(ByteEncoder encoder, String text) {
		encoder.writeInt8(text.length());
		encoder.writeString(text);
	}

	private static ByteDecoder decoder(byte[] packet) {
		ByteDecoder decoder = new ByteDecoder(packet);
		decoder.skip();
		return decoder;
	}

	private static void daemon(Runnable runnable) {
		Thread thread = new Thread(runnable);
		thread.setDaemon(true);
		thread.start();
	}

	private static List<String> lines(File file) throws IOException {
		if (!file.exists()) return new ArrayList<>();
		List<String> lines = new ArrayList<>(Files.readAllLines(file.toPath()));
		lines.removeIf(String::isEmpty);
		return lines;
	}

	private static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	private static List<File> list(File dir) {
		File[] files = dir.listFiles();
		if (files == null) return new ArrayList<>();
		Arrays.sort(files);
		return Arrays.asList(files);
	}

	private static String name(File file) {
		return file.getName().replaceFirst("\\.txt$", "");
	}
}
