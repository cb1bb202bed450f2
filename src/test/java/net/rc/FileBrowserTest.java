package net.rc;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.solvonex.rc.Driver;

import net.rc.packet.incoming.ServerPacket;
import net.rc.packet.incoming.ftp.PFTPDirectories;
import net.rc.packet.incoming.ftp.PFTPDirectoryList;
import net.rc.packet.incoming.ftp.PFTPFile;
import net.rc.packet.incoming.ftp.PFTPFileNotFound;
import net.rc.packet.outgoing.ftp.PFTPChangeDirectory;
import net.rc.packet.outgoing.ftp.PFTPLogin;
import net.rc.packet.outgoing.ftp.PFTPRequestFile;
import net.rc.packet.outgoing.ftp.PFTPUpdateFile;
import stub.GameServerStandIn;

/** The file browser as a caller of the library uses it: ServerRemoteControl and a PacketListener. */
public class FileBrowserTest {
	GameServerStandIn stand_in;
	/**
	 * Received packets are queued here and taken off in the test thread. Packets of every type
	 * share this one queue.
	 */
	LinkedBlockingQueue<ServerPacket> packets = new LinkedBlockingQueue<>();
	ServerRemoteControl client;

	@Before
	public void start() throws Exception {
		stand_in = new GameServerStandIn(Driver.WORLD, 0, 0, 0);
		client = Driver.client(stand_in, "staff", packets);
	}

	@After
	public void stop() throws Exception {
		client.disconnect();
		stand_in.close();
	}

	/** The next packet of that type the listener received. */
	@SuppressWarnings("unchecked")
	<T> T next(Class<T> type) throws InterruptedException {
		ServerPacket packet;
		// Each poll waits up to ten seconds. Packets of other types are removed and dropped, so a
		// later next call cannot find them. A poll that times out ends the loop, and the test
		// fails with "no" plus the type's name.
		while ((packet = packets.poll(10, TimeUnit.SECONDS)) != null) {
			if (type.isInstance(packet)) return (T) packet;
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	static String world(String path) throws Exception {
		// The path is relative to the working directory, and the bytes are decoded with the
		// platform's default charset.
		return new String(Files.readAllBytes(Paths.get("stubs/world/files", path)));
	}

	@Test
	public void loginAndChangeDirectoryBringTheListings() throws Exception {
		client.send(new PFTPLogin());
		assertEquals("[levels/, logs/]", next(PFTPDirectories.class).directories.toString());
		assertEquals("levels/", next(PFTPDirectoryList.class).directory);
		client.send(new PFTPChangeDirectory("logs/"));
		PFTPDirectoryList logs = next(PFTPDirectoryList.class);
		assertEquals("server.log", logs.files.get(0).filename);
		assertEquals(world("logs/server.log").length(), logs.files.get(0).size);
	}

	@Test
	public void smallAndLargeFilesDownloadWhole() throws Exception {
		client.send(new PFTPLogin());
		client.send(new PFTPRequestFile("start.txt"));
		assertEquals(world("levels/start.txt"), next(PFTPFile.class).content);
		client.send(new PFTPChangeDirectory("logs/"));
		client.send(new PFTPRequestFile("server.log"));
		PFTPFile log = next(PFTPFile.class);
		assertEquals("server.log", log.filename);
		assertEquals(world("logs/server.log"), log.content);
	}

	@Test
	public void missingFileBringsFileNotFound() throws Exception {
		client.send(new PFTPLogin());
		client.send(new PFTPRequestFile("gone.txt"));
		assertEquals("gone.txt", next(PFTPFileNotFound.class).filename);
	}

	@Test
	public void uploadIsStored() throws Exception {
		client.send(new PFTPLogin());
		client.send(new PFTPUpdateFile("notes.txt", "first line\nsecond line"));
		client.send(new PFTPRequestFile("notes.txt"));
		assertEquals("first line\nsecond line", next(PFTPFile.class).content);
	}
}
