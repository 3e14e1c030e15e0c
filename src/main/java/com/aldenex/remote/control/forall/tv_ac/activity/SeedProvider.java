package com.aldenex.remote.control.forall.tv_ac.activity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandomSpi;

/**
 * Supplies "SHA1PRNG" for the AES key makers. Its output depends only on the seeds set, so the
 * same key string always gives the same key on every platform.
 */
public class SeedProvider extends Provider {

    public SeedProvider() {
        super("SeedProvider", 1.0, "SHA1PRNG seeded by its caller alone");
        // newInstance is overridden, so the engine is built directly rather than looked up by its
        // class name.
        putService(new Service(this, "SecureRandom", "SHA1PRNG", Sha1Prng.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new Sha1Prng();
            }
        });
    }

    /**
     * Each block is SHA-1 over the state and a counter; a seed is hashed into the state.
     */
    static class Sha1Prng extends SecureRandomSpi {
        /**
         * With no seed set, the state starts empty, so unseeded output is the same fixed sequence
         * every time.
         */
        private byte[] state = new byte[0];
        private long counter;

        private static MessageDigest sha1() {
            try {
                return MessageDigest.getInstance("SHA-1");
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        protected void engineSetSeed(byte[] seed) {
            MessageDigest digest = sha1();
            digest.update(state);
            // Each seed is chained onto the previous state, so both the order and the number of
            // setSeed calls change the key.
            state = digest.digest(seed);
        }

        @Override
        protected void engineNextBytes(byte[] bytes) {
            // 20 is the SHA-1 digest length. For 32 bytes this makes two blocks, copying 20 and
            // then 12 bytes.
            for (int i = 0; i < bytes.length; i += 20) {
                MessageDigest digest = sha1();
                digest.update(state);
                // The counter rises once per block across calls and is not reset by setSeed. A
                // second request for the same length therefore gets new bytes.
                byte[] block = digest.digest(Long.toString(counter++).getBytes());
                System.arraycopy(block, 0, bytes, i, Math.min(20, bytes.length - i));
            }
        }

        @Override
        protected byte[] engineGenerateSeed(int numBytes) {
            byte[] seed = new byte[numBytes];
            // The seed is drawn from the same deterministic stream, so it also advances the
            // counter.
            engineNextBytes(seed);
            return seed;
        }
    }
}
