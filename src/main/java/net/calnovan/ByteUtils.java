/*
 * Copies part of a byte array into a fresh array, either a given length or everything from offset
 * onward.
 */
package net.calnovan;

public class ByteUtils {
    public static byte[] subbyte(byte[] bytes, int offset, int length) {
        byte[] output_bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            output_bytes[i] = bytes[offset + i];
        }
        return output_bytes;
    }

    public static byte[] subbyte(byte[] bytes, int offset) {
        // The length is whatever follows offset, e.g. a 10-byte array with offset 4 copies bytes 4
        // through 9.
        return subbyte(bytes, offset, bytes.length - offset);
    }
}
