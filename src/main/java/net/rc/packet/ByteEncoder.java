package net.rc.packet;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;

/**
 * The class responsible for encoding values into packet bytes.
 * 
 *
 */
public class ByteEncoder implements Serializable {
	
	/** The serial version UID of this class. */
	private static final long serialVersionUID = 3155973180386979311L;
	
	/** The buffer to write data into. Uses the ByteArrayOutputStream for easy writing. */
	private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
	
	/** The convertor for outbound G-strings and strings. */
	private final StringConvertor convertor = new StringConvertor();
	
	/**
	 * Encodes an integer of the byte size 1. 
	 * <br /><br />
	 * Only the lowest 7 bits of the value are written.
	 * @param value the value to encode
	 */
	public void writeInt8(int value) {
		// Because writeByte masks with 0x7F, only the low 7 bits reach the buffer despite the 0xFF
		// mask.
		writeByte(value & 0xFF);
	}
	
	/**
	 * Writes a single string with quotes and newline addition. This String is not written plainly; the string is manipulated before sending, so keep that in mind.
	 * <br /><br />
	 * Example of a parsed String:<br />
	 * <code>
	 * 'abc,def'<br />
	 * "ghi""jkl"<br />
	 * "imnop"<br />
	 * ''<br />
	 * "qwerty
	 * </code>
	 * <br /><br />
	 * @param message the input string to encode
	 */
	public void writeGString(String message) {
		// The converted text is written with writeString's ISO-8859-1 encoding.
		writeString(convertor.convertToGString(message));
	}
	
	/**
	 * Writes the string as a plain array of bytes. It probably shouldn't be used; use the {@link #writeGString(String)} method instead.
	 * @param message the message to write
	 */
	public void writeString(String message) {
		try {
			// Characters outside ISO-8859-1 are encoded as '?' by getBytes.
			buffer.write(message.getBytes("ISO-8859-1"));
		} catch (Exception ex) {
			// The checked UnsupportedEncodingException is rethrown unchecked.
			throw new RuntimeException(ex);
		}
	}
	
	/**
	 * Encodes an integer of the byte size 2.
	 * @param value the value to encode
	 */
	public void writeInt16(int value) {
		// Writes two base-128 digits, high digit first. For example, 300 becomes 2 and 44, sent as
		// 0x22 0x4C. Values from 16384 upward lose their high bits.
		writeInt8(value >>> 7);
		writeInt8(value);
	}
	
	/**
	 * Encodes an integer of the byte size 3.
	 * @param value the value to encode
	 */
	public void writeInt24(int value) {
		// Adds a third high digit, so values up to 2^21-1 fit.
		writeInt8(value >>> 14);
		writeInt16(value);
	}
	
	/**
	 * Encodes an integer of the byte size 4.
	 * @param value the value to encode
	 */
	public void writeInt32(int value) {
		// Adds a fourth high digit, so values up to 2^28-1 fit.
		writeInt8(value >>> 21);
		writeInt24(value);
	}
	
	/**
	 * Appends the specified byte to the end of this byte buffer.
	 * @param value the value to append
	 */
	public void writeByte(int value) {
		// Every byte on the wire is 7 bits of data shifted up by 0x20, giving the range
		// 0x20..0x9F. For example, 5 becomes 0x25 and 127 becomes 0x9F. Anything above bit 6 is
		// discarded here.
		buffer.write((value & 0x7F) + 0x20);
	}

	/**
	 * Gets the buffer of the current encoder object. Returns this encoder as a byte array.
	 * @return all data that this encoder has buffered
	 */
	public byte[] getBytes() {
		return buffer.toByteArray();
	}

	/**
	 * Converts the content into a specially encoded string for use in WMessages.
	 * <br /><br />
	 * <strong>Parsed from:</strong><br />
	 * <code>
	 * This is an example message.<br />
	 * This is an example message.<br />
	 * This is an example message.
	 * </code>
	 * <br /><br />
	 * <strong>Parsed to:</strong><br />
	 * <code>
	 * This is an example message.§This is an example message.§This is an example message.
	 * </code>
	 * <br /><br />
	 * Carriage returns are dropped.
	 * @param content the content to encode
	 */
	public void writeWString(String content) {
		StringBuilder encoded_string = new StringBuilder();
		for (int i = 0; i < content.length(); i++) {
			// Dropping '\r' first means "\r\n" and "\n" both yield a single separator.
			if (content.charAt(i) == '\r') {
				continue;
			} else if (content.charAt(i) == '\n') {
				// In ISO-8859-1, '§' is the single byte 0xA7.
				encoded_string.append("§");
			} else encoded_string.append(content.charAt(i));
		}
		// Every call also prints the encoded text to standard output.
		System.out.println("Sending out: " + encoded_string.toString());
		writeString(encoded_string.toString());
	}
	
}
