/*
 * Encrypts small byte arrays with an RSA public key, either one built into the code or one the
 * caller supplies as encoded bytes. Both public methods parse the key into an RSAPublicKey,
 * initialise a Cipher in encrypt mode and return the output of doFinal. Any failure is logged and
 * turned into a null result instead of an exception. The two paths differ only in where the key
 * comes from and, for the built-in key, which provider supplies the cipher and key factory.
 */
package com.xiaomi.onetrack.crypto;

import android.os.Build;

import app.asset.cache.Base642;
import app.asset.cache.Logger2;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;

public class RsaUtils {
    public static final String PUBLIC_KEY = null;
    private static final String TRANSFORMATION = null;
    private static final String PROVIDER = null;
    private static final String KEY_TYPE = null;
    private static final String PRIVATE_KEY_NAME = null;

    /**
     * Despite the throws clause, every exception is caught here, so a bad key, a missing provider
     * or oversized data all show up to the caller as a null array.
     */
    public static byte[] encryptWithDefaultKey(byte[] data) throws Exception {
        byte[] ret = null;
        try {
            RSAPublicKey publicKeyFile = loadPublicKey(StringDecoder.decode(new byte[]{}, 197));
            Cipher cipher = Cipher.getInstance(StringDecoder2.decode(new byte[]{}, 24), StringDecoder.decode(new byte[]{}, 14));
            cipher.init(Cipher.ENCRYPT_MODE, publicKeyFile);
            ret = cipher.doFinal(data);
        } catch (Exception e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 93), StringDecoder2.decode(new byte[]{}, 254), e);
        }
        return ret;
    }


    /**
     * The key must be an X.509 SubjectPublicKeyInfo encoding; the cipher comes from the default
     * provider, and any failure returns null after logging.
     */
    public static byte[] encryptWithKey(byte[] key, byte[] data) {
        byte[] ret = null;
        try {
            RSAPublicKey publicKeyFile = parsePublicKey(key);
            Cipher cipher = Cipher.getInstance(StringDecoder2.decode(new byte[]{}, 93));
            cipher.init(Cipher.ENCRYPT_MODE, publicKeyFile);
            ret = cipher.doFinal(data);
        } catch (Exception e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 4), StringDecoder2.decode(new byte[]{}, 241), e);
        }
        return ret;
    }

    private static RSAPublicKey parsePublicKey(byte[] publicKeyBuffer) throws Exception {
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(publicKeyBuffer);
        KeyFactory keyFactory = KeyFactory.getInstance(StringDecoder.decode(new byte[]{}, 54));
        // A key of another type fails this cast with ClassCastException, which the callers' catch
        // blocks turn into a null result.
        return (RSAPublicKey) keyFactory.generatePublic(x509EncodedKeySpec);
    }

    private static RSAPublicKey loadPublicKey(String publicKeyStr) throws Exception {
        KeyFactory keyFactory;
        // Base64 decoding happens before the version check, so both branches parse the same
        // encoded key bytes.
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base642.decode(publicKeyStr));
        // Below API 28 the key factory is requested from a named provider.
        if (Build.VERSION.SDK_INT >= 28) {
            keyFactory = KeyFactory.getInstance(StringDecoder.decode(new byte[]{}, 165));
        } else {
            keyFactory = KeyFactory.getInstance(StringDecoder2.decode(new byte[]{}, 207), StringDecoder2.decode(new byte[]{}, 35));
        }
        return (RSAPublicKey) keyFactory.generatePublic(keySpec);
    }
}
