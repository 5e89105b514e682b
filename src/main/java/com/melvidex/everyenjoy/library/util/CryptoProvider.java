/*
 * Registers a provider named "Crypto" whose only entry maps SHA1PRNG SecureRandom to a class name
 * given as a string.
 */
package com.melvidex.everyenjoy.library.util;

import java.security.Provider;

/**
 * The "Crypto" security provider that served SHA1PRNG before Android 7; AESUtil asks it for that
 * generator on older systems.
 */
public class CryptoProvider extends Provider {

    public CryptoProvider() {
        super("Crypto", 1.0, "HARMONY (SHA1 digest; SecureRandom; SHA1withDSA signature)");
        // The implementation is named by string and is looked up only when the algorithm is
        // requested.
        put("SecureRandom.SHA1PRNG", "org.apache.harmony.security.provider.crypto.SHA1PRNG_SecureRandomImpl");
        put("SecureRandom.SHA1PRNG ImplementedIn", "Software");
    }
}
