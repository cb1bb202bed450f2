/*
 * XORs a byte array in place with a keystream from an Iterator seeded by the key, changing only
 * the leading 4-byte blocks. UNCOMPRESSED data gets 12 blocks and ZLIB or BZ2 data gets 4. The
 * Iterator is a field, so its state carries over between apply calls. Since XOR undoes itself, the
 * same call both scrambles and restores data when both sides advance in step.
 */
package net.rc.socket.cipher.codec;

import java.util.HashMap;
import java.util.Map;

import net.rc.socket.cipher.Encryption;

public class Codec {
    private static Map<Encryption, Integer> ENCRYPTION_LIMITS = new HashMap<>();
    private final Iterator iterator;

    static {
        Codec.ENCRYPTION_LIMITS.put(Encryption.UNCOMPRESSED, 12);
        Codec.ENCRYPTION_LIMITS.put(Encryption.ZLIB, 4);
        Codec.ENCRYPTION_LIMITS.put(Encryption.BZ2, 4);
    }

    public Codec(int key) {
        this.iterator = new Iterator(key);
    }

    public byte[] apply(Encryption encryption, byte[] data) throws Exception {
        // Only the first `limit` 4-byte blocks are transformed
        int limit = Codec.ENCRYPTION_LIMITS.get(encryption);
        for (int i = 0; i < data.length; i++) {
            if (i % 4 == 0) {
                // The block budget is checked before each new block, e.g. ZLIB's 4 lets offsets 0,
                // 4, 8 and 12 start blocks, then returns untouched at offset 16.
                if (limit-- == 0) {
                    return data;
                }
                // The state advances before a block's first byte, so even block 0 uses the stepped
                // state rather than the seed.
                iterator.next();
            }

            data[i] = iterator.convert(data[i], i);
        }
        return data;
    }
}
