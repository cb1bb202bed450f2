package net.rc.packet.incoming;

import java.nio.charset.Charset;

import net.rc.packet.StringConvertor;
import net.calnovan.ByteUtils;

/**
 * The class responsible for translating packet bytes into variables usable by the client.
 * 
 *
 */
public class ByteDecoder {
	
	/** The input byte array that is wrapped for this decoder */
	private final byte[] input;

	/** The place that the current decoder is in */
	private int mark = 0;

	/** The convertor for inbound G-strings and strings */
	private final StringConvertor convertor = new StringConvertor();

	/**
	 * Creates a new byte decoder object with the specified input.
	 * @param input the bytes to decode
	 */
	public ByteDecoder(byte[] input) {
		this.input = input;
	}

	/**
	 * Skips the identifying ID.
	 */
	public void skip() {
		// Advances past one byte, the packet id, without decoding it.
		mark++;
	}
	
	/**
	 * Checks for remaining data in the byte array.
	 * @return true, if there is input left to read, false if not
	 */
	public boolean available() {
		return mark < input.length;
	}
	
	/**
	 * Reads the rest of the buffer without doing any conversion.
	 * @return the remaining bytes as a string
	 */
	public String readString() {
		// Consumes everything left and decodes it as ISO-8859-1, one char per byte, as
		// ByteEncoder.writeString encodes it.
		return new String(read(), Charset.forName("ISO-8859-1"));
	}
	
	/**
	 * Reads the rest of the buffer and converts it from its G-string representation.
	 * @return the decoded string
	 */
	public String readGString() {
		return convertor.convertToString(readString());
	}
	
	public String readGString(int length) {
		return convertor.convertToString(readString(length));
	}
	
	/**
	 * Reads a block of bytes from the buffer and converts into a regular string.
	 * @param length the length of bytes to read
	 * @return the parsed string
	 */
	public String readString(int length) {
		return new String(read(length), Charset.forName("ISO-8859-1"));
	}
	
	
	/**
	 * Decodes an integer of byte size 1. 
	 * @return the integer representation of the string in the first byte index
	 */
	public int readInt8() {
		// Decoded range is 0..127 for bytes written by ByteEncoder.writeByte.
		return readByte();
	}
	
	/**
	 * Decodes an integer of byte size 2.
	 * @return the integer representation of the string in the first 2 byte indexes
	 */
	public int readInt16() {
		int value = 0;
		// Big-endian base-128: the bytes 0x22 0x4C decode to 2*128 + 44 = 300.
		value += readInt8() << 7;
		value += readByte();
		return value;
	}
	
	/**
	 * Decodes an integer of byte size 3.
	 * @return the integer representation of the string in the first 3 byte indexes
	 */
	public int readInt24() {
		int value = 0;
		value += readInt16() << 7;
		value += readByte();
		return value;
	}
	
	/**
	 * Decodes an integer of byte size 4.
	 * @return the integer representation of the string in the first 4 byte indexes
	 */
	public long readInt32() {
		long value = 0;
		// readInt24 is at most 2^21-1, so shifting by 7 still fits in an int.
		value += readInt24() << 7;
		value += readByte();
		return value;
	}
	
	/**
	 * Decodes a long of byte size 5.
	 * @return the integer representation of the string in the first 5 byte indexes
	 */
	public long readLong() {
		// Five 7-bit digits give up to 35 bits, hence long.
		long value = 0;
		value += readInt32() << 7;
		value += readInt8();
		return value;
	}
	
	/**
	 * Consecutively reads bytes and offsets them by 0x20.
	 * @return the integer representation of the current byte token
	 */
	private int readByte() {
		// Subtraction binds tighter than &, so this is (b - 0x20) & 0xFF, which undoes the 0x20
		// offset of the sign-extended byte.
		return read(1)[0] - 0x20 & 0xFF;
	}

	/**
	 * Consecutively reads bytes (non-decoded data).
	 * @param length the length of data to read
	 * @return the bytes read in an array
	 */
	private byte[] read(int length) {
		byte[] output = ByteUtils.subbyte(input, mark, length);
		// mark advances by the requested length whatever subbyte returned.
		mark += length;
		return output;
	}

	/**
	 * Consecutively reads bytes (non-decoded data).
	 * @return the bytes read in an array
	 */
	private byte[] read() {
		return read(input.length - mark);
	}

	/**
	 * Reads a wstring.
	 * @return the decoded content with line breaks restored
	 */
	public String readWString() {
		String encoded_content = readString();
		
		StringBuilder content = new StringBuilder();
		for (int i = 0; i < encoded_content.length(); i++) {
			// Each 'ß' becomes the two characters "\r\n".
			if (encoded_content.charAt(i) == 'ß') {
				content.append("\r\n");
			} else content.append(encoded_content.charAt(i));
		}
		return content.toString();
	}

}
