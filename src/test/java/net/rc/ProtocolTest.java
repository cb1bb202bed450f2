package net.rc;

import static org.junit.Assert.*;
import static stub.GameServerStandIn.packet;
import static stub.GameServerStandIn.string;
import static stub.GameServerStandIn.text;

import com.google.inject.Guice;
import com.google.inject.Injector;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;

import org.junit.Test;

import net.rc.configuration.RCModule;
import net.rc.packet.ByteEncoder;
import net.rc.packet.incoming.ByteDecoder;
import net.rc.packet.incoming.PUnknownPacket;
import net.rc.packet.incoming.ServerPackets;
import net.rc.packet.incoming.ftp.PFTPFile;
import net.rc.packet.incoming.rc.PRCLog;
import net.rc.socket.EncodedServer;
import net.rc.socket.SocketProcessor;
import net.rc.socket.SocketWrapper;
import net.rc.socket.cipher.CompressedCipher;
import net.rc.socket.cipher.CompressedDecipher;
import net.rc.socket.cipher.EncryptedCipher;
import net.rc.socket.cipher.EncryptedDecipher;
import net.rc.socket.cipher.codec.Codec;

public class ProtocolTest {
	final Injector injector = Guice.createInjector(new RCModule());

	static byte[] bytes(int length) {
		byte[] bytes = new byte[length];
		// Byte i is 'a' + (i * 7 % 26), so i = 4 gives 28 % 26 = 2, which is 'c'. The pattern
		// repeats every 26 bytes, so the same length always yields the same content.
		for (int i = 0; i < length; i++) bytes[i] = (byte) ('a' + i * 7 % 26);
		return bytes;
	}

	@Test
	public void encryptedAndCompressedFramesRoundTripThroughEncodedServer() throws Exception {
		// Port 0 takes a free port, and backlog 1 holds the single client that connects before
		// accept is called.
		try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			SocketWrapper client = new SocketWrapper(new java.net.Socket(listener.getInetAddress(), listener.getLocalPort()));
			SocketWrapper server = new SocketWrapper(listener.accept());
			EncodedServer compressed_out = new EncodedServer(client, new CompressedCipher(), new CompressedDecipher());
			EncodedServer compressed_in = new EncodedServer(server, new CompressedCipher(), new CompressedDecipher());
			compressed_out.send(bytes(500));
			assertArrayEquals(bytes(500), compressed_in.receive());

			// Each side builds its cipher and decipher from separate Codecs with the same key, so
			// one side's send state and the other side's receive state start equal.
			EncodedServer out = new EncodedServer(client, new EncryptedCipher(new Codec(14)), new EncryptedDecipher(new Codec(14)));
			EncodedServer in = new EncodedServer(server, new EncryptedCipher(new Codec(14)), new EncryptedDecipher(new Codec(14)));
			// Uncompressed, zlib and bzip2 frames, twice, so the codec's state must stay in step.
			for (int length : new int[] { 30, 1000, 20000, 30, 1000, 20000 }) {
				out.send(bytes(length));
				assertArrayEquals(bytes(length), in.receive());
			}
			client.close();
			assertFalse(client.isConnected());
			// Once the client has closed, receive on the server side returns an empty array
			// instead of throwing.
			assertEquals(0, in.receive().length);
		}
	}

	@Test
	public void numbersAndGStringsDecodeAsEncoded() {
		ByteEncoder encoder = new ByteEncoder();
		encoder.writeInt8(5);
		encoder.writeInt16(300);
		encoder.writeInt24(1000000);
		encoder.writeInt32(200000000);
		// Quotes and a doubled CRLF must read back unchanged, and available() being false
		// afterwards shows that no bytes are left over.
		encoder.writeGString("say \"hi\"\r\n\r\nlast");
		ByteDecoder decoder = new ByteDecoder(encoder.getBytes());
		assertEquals(5, decoder.readInt8());
		assertEquals(300, decoder.readInt16());
		assertEquals(1000000, decoder.readInt24());
		assertEquals(200000000, decoder.readInt32());
		assertEquals("say \"hi\"\r\n\r\nlast", decoder.readGString());
		assertFalse(decoder.available());
	}

	@Test
	public void socketProcessorJoinsFramesIntoPackets() {
		SocketProcessor processor = injector.getInstance(SocketProcessor.class);
		// Packet one is 1 + 3 + 1 = 5 bytes, so the first 8 bytes also hold the second packet's id
		// byte and its first two letters.
		byte[] two = join(packet(0x4A, text("one")), packet(0x4A, text("two")));
		// The second packet is cut across two frames.
		processor.accept(Arrays.copyOf(two, 8));
		assertEquals("one", ((PRCLog) processor.getPacket()).message);
		// The partial second packet is held back, so getPacket gives null until the rest arrives.
		assertNull(processor.getPacket());
		processor.accept(Arrays.copyOfRange(two, 8, two.length));
		assertEquals("two", ((PRCLog) processor.getPacket()).message);
	}

	@Test
	public void rawAndMultiPacketFilesBecomeOnePFTPFile() {
		SocketProcessor processor = injector.getInstance(SocketProcessor.class);
		// A lone raw file packet becomes a PFTPFile directly, with no start or stop packet around
		// it.
		processor.accept(raw("small.txt", "line one\nline two"));
		PFTPFile small = processor.getPacket();
		assertEquals("small.txt", small.filename);
		assertEquals("line one\nline two", small.content);

		ByteEncoder size = new ByteEncoder();
		// The size 12 is "first\n" (6) plus "second" (6). Start, size, two raw parts and stop
		// together give one PFTPFile, and isEmpty shows nothing else was queued.
		size.writeInt32(12);
		processor.accept(join(packet(0x44, text("big.txt")), packet(0x54, size), raw("big.txt", "first\n"),
				raw("big.txt", "second"), packet(0x45, new ByteEncoder())));
		PFTPFile big = processor.getPacket();
		assertEquals("big.txt", big.filename);
		assertEquals("first\nsecond", big.content);
		assertTrue(processor.isEmpty());
	}

	/** FTP_RAW with the size of the FTP_FILE packet that follows it without a line end. */
	static byte[] raw(String filename, String content) {
		ByteEncoder file = new ByteEncoder();
		string(file, filename);
		file.writeString(content);
		byte[] file_packet = packet(0x66, file);
		ByteEncoder size = new ByteEncoder();
		// The size leaves out the line end, which is then cut off. For "small.txt" with 17
		// characters of content the packet is 1 + 1 + 9 + 17 + 1 = 29 bytes, so the size is 28.
		size.writeInt24(file_packet.length - 1);
		return join(packet(0x64, size), Arrays.copyOf(file_packet, file_packet.length - 1));
	}

	static byte[] join(byte[]... parts) {
		ByteArrayOutputStream joined = new ByteArrayOutputStream();
		// Parts are joined in argument order.
		for (byte[] part : parts) joined.writeBytes(part);
		return joined.toByteArray();
	}

	@Test
	public void unregisteredCodesFallBackToPUnknownPacket() {
		ServerPackets packets = injector.getInstance(ServerPackets.class);
		// Cutting to 7 bytes drops the line end after "to all" (1 + 6 bytes), and cutting to 2
		// keeps the id byte and '?'. Both codes fall back, and unknown_code keeps the code without
		// the 32 offset.
		PUnknownPacket unregistered = packets.build(Arrays.copyOf(packet(0x0D, text("to all")), 7));
		assertEquals(0x0D, unregistered.unknown_code);
		PUnknownPacket unlisted = packets.build(Arrays.copyOf(packet(0x70, text("?")), 2));
		assertEquals(0x70, unlisted.unknown_code);
	}
}
