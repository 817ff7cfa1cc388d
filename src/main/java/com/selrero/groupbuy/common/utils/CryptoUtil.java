/*
 * Hashes text with MessageDigest into lower-case hex, and decrypts bytes with AES in CBC mode
 * using a given key and IV. Checked exceptions are rethrown as IllegalStateException, so callers
 * need no catch.
 */
package com.selrero.groupbuy.common.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Digests and the AES decryption of encrypted response bodies.
 */
public class CryptoUtil {

    private static String digest(String algorithm, String text) {
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            // "%02x" on b & 0xff pads each byte to two digits: 0x0a gives "0a" and -1 gives "ff".
            // MD5 yields 32 characters, SHA-256 yields 64.
            for (byte b : bytes) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lower-case hex MD5 of the UTF-8 text. */
    public static String md5(String text) {
        return digest("MD5", text);
    }

    /** Lower-case hex SHA-256 of the UTF-8 text. */
    public static String sha256(String text) {
        return digest("SHA-256", text);
    }

    /** AES/CBC/PKCS5Padding decryption. */
    public static byte[] decryptAes(byte[] data, byte[] key, byte[] iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The key must be 16, 24 or 32 bytes and the IV 16 bytes, or init throws.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            // A wrong key or IV, or damaged data, commonly shows up here as a padding error.
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
