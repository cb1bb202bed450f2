package net.rc.socket.cipher.codec;

public class Iterator {
    private long value = 78121784L;
    private final int key;

    public Iterator(int key) {
        this.key = key;
    }

    // Linear congruential step
    public void next() {
        value *= 134775813L;
        value += key;
    }

    // XORs the byte with the matching byte of the current state
    public byte convert(byte b, int i) {
        long mask = (value >>> ((i % 4) * 8)) & 0xFF;
        return (byte) (b ^ mask);
    }
}
