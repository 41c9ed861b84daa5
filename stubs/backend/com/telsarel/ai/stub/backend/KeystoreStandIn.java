// Stand-in for Android's "AndroidKeyStore" provider, which the Robolectric host lacks. The launcher and the
// tests install it (install()) so androidx.security's MasterKey and EncryptedSharedPreferences (tink) work:
// a KeyStore holding AES keys in memory and an AES KeyGenerator that takes android's KeyGenParameterSpec.
// Only what they call is there: KeyStore load/containsAlias/getKey/deleteEntry, KeyGenerator init(spec)/generateKey.
package com.telsarel.ai.stub.backend;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class KeystoreStandIn extends Provider {

    /**
     * Keys live only in this map and vanish with the provider object when the JVM ends, while
     * Android's keystore keeps them across process restarts.
     */
    private final Map<String, SecretKey> keys = new ConcurrentHashMap<>();

    private KeystoreStandIn() {
        super("AndroidKeyStore", "1.0", "In-memory stand-in for the Android Keystore");
        putService(new Service(this, "KeyStore", "AndroidKeyStore", Store.class.getName(), null, null) {
            @Override
            public Object newInstance(Object param) { return new Store(); }
        });
        putService(new Service(this, "KeyGenerator", "AES", Generator.class.getName(), null, null) {
            @Override
            public Object newInstance(Object param) { return new Generator(); }
        });
    }

    /** Installs the provider once per JVM. */
    public static synchronized void install() {
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(new KeystoreStandIn());
    }

    private final class Generator extends KeyGeneratorSpi {
        private String alias;
        private int bits;
        private SecureRandom random;

        /** Takes android.security.keystore.KeyGenParameterSpec, read by its getters (any class loader). */
        @Override
        protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) {
            try {
                // Only the alias and key size are read; the spec's purposes, block modes, paddings
                // and user-authentication settings are ignored, whereas Android's keystore
                // enforces them whenever the key is used.
                alias = (String) spec.getClass().getMethod("getKeystoreAlias").invoke(spec);
                bits = (Integer) spec.getClass().getMethod("getKeySize").invoke(spec);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("KeyGenParameterSpec expected, got " + spec, e);
            }
            this.random = random != null ? random : new SecureRandom();
        }

        @Override
        protected void engineInit(SecureRandom random) { throw new UnsupportedOperationException("KeyGenParameterSpec expected"); }

        @Override
        protected void engineInit(int keySize, SecureRandom random) { throw new UnsupportedOperationException("KeyGenParameterSpec expected"); }

        @Override
        protected SecretKey engineGenerateKey() {
            byte[] bytes = new byte[(bits > 0 ? bits : 256) / 8];
            random.nextBytes(bytes);
            // A plain SecretKeySpec hands out its raw bytes through getEncoded(), unlike an
            // Android Keystore key, whose material stays inside the keystore and whose
            // getEncoded() gives null.
            SecretKey key = new SecretKeySpec(bytes, "AES");
            keys.put(alias, key);
            return key;
        }
    }

    private final class Store extends KeyStoreSpi {
        @Override
        public void engineLoad(InputStream stream, char[] password) {}

        @Override
        public Key engineGetKey(String alias, char[] password) { return keys.get(alias); }

        @Override
        public boolean engineContainsAlias(String alias) { return keys.containsKey(alias); }

        @Override
        public void engineDeleteEntry(String alias) { keys.remove(alias); }

        @Override
        public Enumeration<String> engineAliases() { return Collections.enumeration(keys.keySet()); }

        @Override
        public int engineSize() { return keys.size(); }

        @Override
        public boolean engineIsKeyEntry(String alias) { return keys.containsKey(alias); }

        @Override
        public boolean engineIsCertificateEntry(String alias) { return false; }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) { return null; }

        @Override
        public Certificate engineGetCertificate(String alias) { return null; }

        @Override
        public String engineGetCertificateAlias(Certificate cert) { return null; }

        @Override
        public Date engineGetCreationDate(String alias) { return null; }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            throw new UnsupportedOperationException("keys come from the AES KeyGenerator");
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException("keys come from the AES KeyGenerator");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException("no certificates");
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("held in memory only");
        }
    }
}
