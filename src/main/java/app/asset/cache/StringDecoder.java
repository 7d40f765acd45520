package app.asset.cache;

import java.nio.charset.StandardCharsets;

/**
 * Decodes the string literals that the build stored as chained-XOR byte arrays (see {@link CityKeys#decodeXor}).
 * The other decoder names in this package are this class under another name.
 */
public class StringDecoder {

    public static String decode(byte[] data, int key) {
        return new String(CityKeys.decodeXor(data, key), StandardCharsets.UTF_8);
    }
}
