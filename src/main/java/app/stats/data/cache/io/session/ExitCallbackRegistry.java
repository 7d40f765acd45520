/*
 * Computes the MD5 digest of a byte array as a 32-character lowercase hex string, returning null
 * for null input or on any exception.
 */
package app.stats.data.cache.io.session;

import java.security.MessageDigest;

public final class ExitCallbackRegistry {
    public static String md5(byte[] bArr) {
        if (bArr != null) {
            try {
                MessageDigest instance = MessageDigest.getInstance("MD5");
                instance.update(bArr);
                StringBuffer stringBuffer = new StringBuffer();
                for (byte b : instance.digest()) {
                    int i = b;
                    // Maps signed bytes to 0..255, e.g. -1 becomes 255 and prints as "ff".
                    if (b < 0) {
                        i += 256;
                    }
                    // Pads values below 16 to two hex digits, e.g. 10 becomes "0a".
                    if (i < 16) {
                        stringBuffer.append("0");
                    }
                    stringBuffer.append(Integer.toHexString(i));
                }
                return stringBuffer.toString();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }
}
