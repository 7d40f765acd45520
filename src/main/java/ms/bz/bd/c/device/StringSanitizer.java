/*
 * Prepares strings for embedding in text. A null or empty input gives an empty string; otherwise
 * the input is trimmed and each single quote, double quote, CR and LF becomes a space. For
 * example, " a\"b\n" trims to a"b and then becomes "a b".
 */
package ms.bz.bd.c.device;

public class StringSanitizer {
    static {
        String tag = (String) StringBridge.a(16777217, 0, 0L, "", new byte[]{});
    }

    public static String sanitize(String raw) {
        return raw != null && raw.length() > 0
                ? raw.trim().replace('\'', ' ').replace('"', ' ').replace('\r', ' ').replace('\n', ' ')
                : "";
    }
}
