package com.melvidex.everyenjoy.library.util;

import java.security.NoSuchAlgorithmException;

/**
 * Derives a key from a password seed the way a SHA1PRNG generator seeded only with it does, for
 * keys made before Android 9 dropped that use of SHA1PRNG. The platform's SHA1PRNG no longer
 * gives the same bytes for the same seed there, so the old "Crypto" provider's generator is
 * computed here: one setSeed with the seed, then one nextBytes.
 */
public final class InsecureSHA1PRNGKeyDerivator {

    private static final int[] END_FLAGS = {0x80000000, 0x800000, 0x8000, 0x80};
    private static final int[] RIGHT1 = {0, 40, 48, 56};
    private static final int[] RIGHT2 = {0, 8, 16, 24};
    private static final int[] LEFT = {0, 24, 16, 8};
    private static final int[] MASK = {0xFFFFFFFF, 0x00FFFFFF, 0x0000FFFF, 0x000000FF};
    private static final int BYTES_OFFSET = 81;
    private static final int HASH_OFFSET = 82;
    private static final int FRAME_LENGTH = 16;
    private static final int EXTRAFRAME_OFFSET = 5;
    private static final int FRAME_OFFSET = 21;
    private static final int MAX_BYTES = 48;

    private InsecureSHA1PRNGKeyDerivator() {
    }

    public static byte[] deriveInsecureKey(byte[] seed, int keySizeInBytes) throws NoSuchAlgorithmException {
        int[] state = new int[HASH_OFFSET + EXTRAFRAME_OFFSET];
        state[HASH_OFFSET] = 0x67452301;
        state[HASH_OFFSET + 1] = 0xEFCDAB89;
        state[HASH_OFFSET + 2] = 0x98BADCFE;
        state[HASH_OFFSET + 3] = 0x10325476;
        state[HASH_OFFSET + 4] = 0xC3D2E1F0;
        int[] copies = new int[2 * FRAME_LENGTH + EXTRAFRAME_OFFSET];
        // The seed fills words 0 to 15 big-endian, each full frame is hashed, and word 81 counts
        // the bytes left in the last frame.
        int wordIndex = 0;
        int i = 0;
        for (; i + 4 <= seed.length; i += 4) {
            state[wordIndex++] = ((seed[i] & 0xFF) << 24) | ((seed[i + 1] & 0xFF) << 16)
                    | ((seed[i + 2] & 0xFF) << 8) | (seed[i + 3] & 0xFF);
            if (wordIndex == FRAME_LENGTH) {
                computeHash(state);
                wordIndex = 0;
            }
        }
        if (i < seed.length) {
            int w = 0;
            for (int j = 0; i + j < seed.length; j++) {
                w |= (seed[i + j] & 0xFF) << (24 - 8 * j);
            }
            state[wordIndex] = w;
        }
        state[BYTES_OFFSET] = seed.length & 63;
        // The old generator's frame arithmetic, kept as it was (">> 3 - 1" is ">> 2"), so the bytes match.
        int lastWord = state[BYTES_OFFSET] == 0 ? 0 : (state[BYTES_OFFSET] + 7) >> 3 - 1;
        for (i = lastWord + 3; i < FRAME_LENGTH + 2; i++) {
            state[i] = 0;
        }
        long bits = ((long) seed.length << 3) + 64;
        if (state[BYTES_OFFSET] < MAX_BYTES) {
            state[14] = (int) (bits >>> 32);
            state[15] = (int) (bits & 0xFFFFFFFF);
        } else {
            copies[EXTRAFRAME_OFFSET + 14] = (int) (bits >>> 32);
            copies[EXTRAFRAME_OFFSET + 15] = (int) (bits & 0xFFFFFFFF);
        }

        byte[] key = new byte[keySizeInBytes];
        int n = state[BYTES_OFFSET] & 0x03;
        for (long counter = 0; counter * 20 < keySizeInBytes; counter++) {
            if (n == 0) {
                state[lastWord] = (int) (counter >>> 32);
                state[lastWord + 1] = (int) (counter & 0xFFFFFFFF);
                state[lastWord + 2] = END_FLAGS[0];
            } else {
                state[lastWord] |= (int) ((counter >>> RIGHT1[n]) & MASK[n]);
                state[lastWord + 1] = (int) ((counter >>> RIGHT2[n]) & 0xFFFFFFFF);
                state[lastWord + 2] = (int) ((counter << LEFT[n]) | END_FLAGS[n]);
            }
            if (state[BYTES_OFFSET] > MAX_BYTES) {
                copies[EXTRAFRAME_OFFSET] = state[FRAME_LENGTH];
                copies[EXTRAFRAME_OFFSET + 1] = state[FRAME_LENGTH + 1];
            }
            computeHash(state);
            if (state[BYTES_OFFSET] > MAX_BYTES) {
                System.arraycopy(state, 0, copies, FRAME_OFFSET, FRAME_LENGTH);
                System.arraycopy(copies, EXTRAFRAME_OFFSET, state, 0, FRAME_LENGTH);
                computeHash(state);
                System.arraycopy(copies, FRAME_OFFSET, state, 0, FRAME_LENGTH);
            }
            for (i = 0; i < 20 && counter * 20 + i < keySizeInBytes; i++) {
                key[(int) counter * 20 + i] = (byte) (state[HASH_OFFSET + i / 4] >>> (24 - 8 * (i % 4)));
            }
        }
        return key;
    }

    /**
     * One SHA-1 block: words 0 to 15 are the frame, 16 to 79 the schedule, 82 to 86 the hash.
     */
    private static void computeHash(int[] w) {
        int a = w[HASH_OFFSET];
        int b = w[HASH_OFFSET + 1];
        int c = w[HASH_OFFSET + 2];
        int d = w[HASH_OFFSET + 3];
        int e = w[HASH_OFFSET + 4];
        for (int t = 16; t < 80; t++) {
            int temp = w[t - 3] ^ w[t - 8] ^ w[t - 14] ^ w[t - 16];
            w[t] = (temp << 1) | (temp >>> 31);
        }
        for (int t = 0; t < 80; t++) {
            int f;
            if (t < 20) {
                f = ((b & c) | (~b & d)) + 0x5A827999;
            } else if (t < 40) {
                f = (b ^ c ^ d) + 0x6ED9EBA1;
            } else if (t < 60) {
                f = ((b & c) | (b & d) | (c & d)) + 0x8F1BBCDC;
            } else {
                f = (b ^ c ^ d) + 0xCA62C1D6;
            }
            int temp = ((a << 5) | (a >>> 27)) + f + e + w[t];
            e = d;
            d = c;
            c = (b << 30) | (b >>> 2);
            b = a;
            a = temp;
        }
        w[HASH_OFFSET] += a;
        w[HASH_OFFSET + 1] += b;
        w[HASH_OFFSET + 2] += c;
        w[HASH_OFFSET + 3] += d;
        w[HASH_OFFSET + 4] += e;
    }
}
