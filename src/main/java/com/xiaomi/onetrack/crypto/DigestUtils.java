/*
 * Turns strings and byte arrays into message digests and renders them as hex text. String inputs
 * are first encoded with a named charset and handed to one of several digest selectors. Each
 * selector obtains a new MessageDigest per call, and the resulting bytes go through bytesToHex;
 * every call to it in this class asks for lowercase. No digest object is kept between calls, so
 * the only shared state is the two constant hex alphabets. toHexString stands apart: it digests
 * with its own algorithm and formats the value through BigInteger instead of encodeHex.
 */
package com.xiaomi.onetrack.crypto;

import android.text.TextUtils;

import app.asset.cache.Logger2;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;

public class DigestUtils {
    private final static String DEFAULT_VALUE = StringDecoder2.decode(new byte[]{}, 191);
    /**
     * Index i holds the digit for value i, so a nibble 0..15 maps straight to its character;
     * HEX_UPPER differs only in the letters.
     */
    private static final char[] HEX_LOWER = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };
    private static final char[] HEX_UPPER = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };

    /**
     * Converts the checked NoSuchAlgorithmException into an unchecked RuntimeException carrying
     * only its message, so callers need no try block, but an unknown algorithm name fails at
     * runtime and the original stack trace is lost.
     */
    public static MessageDigest getMessageDigest(String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Encodes the string with a named charset, then hashes it with the default digest; the result
     * length is set by that algorithm, not by the input length.
     */
    public static byte[] digestBytes(String str) {
        return digestWithDefault(getBytesWithCharset(str, StringDecoder2.decode(new byte[]{}, 124)));
    }

    public static String digestToHex(String eventData) {
        return bytesToHex(digestBytes(eventData), true);
    }

    public static String digestToHexAlt(String content) {
        return bytesToHex(digestWithDefaultAlgorithm(content), true);
    }

    public static String hexOfDigestBytes(String content) {
        return bytesToHex(digestBytesAlt(content), true);
    }

    public static byte[] digestBytesAlt(String content) {
        return digestWithAltAlgorithm(getBytesWithCharset(content, StringDecoder2.decode(new byte[]{}, 242)));
    }

    public static byte[] digestWithDefaultAlgorithm(String str) {
        return getDigestInstance().digest(getBytesWithCharset(str, StringDecoder2.decode(new byte[]{}, 116)));
    }

    /**
     * Null or empty input gives an empty string; otherwise the bytes come from the platform
     * default charset, unlike the other string methods here, which name a charset.
     */
    public static String hexDigestOfString(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return toHexString(str.getBytes());
    }

    public static String digestHex(byte[] bytes) {
        return bytesToHex(digestWithDefault(bytes), true);
    }

    private static MessageDigest getDigestInstance() {
        return getMessageDigest(StringDecoder.decode(new byte[]{}, 90));
    }

    public static String digestHexFromAlt(byte[] data) {
        return bytesToHex(digestWithAltAlgorithm(data), true);
    }

    public static String toHexString(byte[] bytes) {
        String result = "";
        try {
            if (bytes != null) {
                MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, 80));
                md.update(bytes);
                // Signum 1 makes the digest a non-negative number, so a digest whose first byte is
                // 0x80 or above is not read as a negative two's-complement value and formatted
                // with a minus sign.
                BigInteger number = new BigInteger(1, md.digest());
                result = String.format(StringDecoder.decode(new byte[]{}, 77), number);

            }
        } catch (Exception e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 123), StringDecoder2.decode(new byte[]{}, 97) + e);
        }
        // result starts as an empty string, so null input or any caught failure returns an empty
        // string rather than null.
        return result.toLowerCase();
    }

    private static MessageDigest getDefaultDigest() {
        return getMessageDigest(StringDecoder2.decode(new byte[]{}, 58));
    }

    private static MessageDigest getAltDigest() {
        return getMessageDigest(StringDecoder.decode(new byte[]{}, 26));
    }

    public static byte[] digestWithAltAlgorithm(byte[] data) {
        return getAltDigest().digest(data);
    }

    public static byte[] digestWithDefault(byte[] data) {
        return getDefaultDigest().digest(data);
    }

    /**
     * Picks the alphabet by the case flag; for example, bytes {0x0A, 0xFF} give "0aff" in
     * lowercase or "0AFF" in uppercase.
     */
    public static String bytesToHex(byte[] data, boolean isLowerCase) {
        return new String(encodeHex(data, isLowerCase ? HEX_LOWER : HEX_UPPER));
    }

    // Writes each byte as two hex digits, high nibble first.
    private static char[] encodeHex(byte[] data, char[] toDigits) {
        int length = data.length;
        // Each byte becomes exactly two characters, so the output is twice the input length and an
        // empty array gives an empty string.
        char[] outputChars = new char[length << 1];
        int j = 0;
        for (int i = 0; i < length; i++) {
            // The byte is promoted to int with sign extension, so masking with 0xF0 before the
            // unsigned shift keeps the index within 0..15; byte -89 (0xA7) gives 0xA0 >>> 4 = 10,
            // the digit 'a', and the next line gives 0x07 = 7.
            outputChars[j++] = toDigits[(0xF0 & data[i]) >>> 4];
            outputChars[j++] = toDigits[0x0F & data[i]];
        }
        return outputChars;
    }

    /**
     * Returns null, not an exception, both for null content and for a charset name the platform
     * does not support.
     */
    private static byte[] getBytesWithCharset(String content, String charsetName) {
        if (content == null) {
            return null;
        }
        try {
            return content.getBytes(charsetName);
        } catch (UnsupportedEncodingException e) {
            return null;
        }

    }

}
