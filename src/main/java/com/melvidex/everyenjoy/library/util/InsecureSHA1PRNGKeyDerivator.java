/*
 * Creates a SHA1PRNG SecureRandom, seeds it with the given bytes before any output and takes the
 * first keySizeInBytes bytes as the key.
 */
package com.melvidex.everyenjoy.library.util;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Derives a key from a password seed the way a SHA1PRNG generator seeded only with it does, for
 * keys made before Android 9 dropped that use of SHA1PRNG.
 */
public final class InsecureSHA1PRNGKeyDerivator {

    /**
     * Holds only a static method, so no instances are made.
     */
    private InsecureSHA1PRNGKeyDerivator() {
    }

    public static byte[] deriveInsecureKey(byte[] seed, int keySizeInBytes) throws NoSuchAlgorithmException {
        SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
        // Seeded before its first output, the generator is deterministic: the same seed gives the same key.
        random.setSeed(seed);
        byte[] key = new byte[keySizeInBytes];
        // keySizeInBytes 16 gives a 128-bit key; the same seed and size give the same bytes each
        // time.
        random.nextBytes(key);
        return key;
    }
}
