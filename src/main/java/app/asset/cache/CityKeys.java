/*
 * Builds string constants by running decodeXor on byte arrays when the class loads. The static
 * blocks also call decodeXor but throw the result away.
 */
package app.asset.cache;

public class CityKeys {
    public static final String KEY_CITY_DATA = new String(decodeXor(new byte[]{}, 0));
    public static final String KEY_CITY_FILE = new String(decodeXor(new byte[]{}, 38));
    public static final String KEY_VERSION = new String(decodeXor(new byte[]{}, 159));
    static {
        new String(decodeXor(new byte[]{}, 132));
    }
    public static final String KEY_SOURCE = new String(decodeXor(new byte[]{}, 112));
    static {
        new String(decodeXor(new byte[]{}, 112));
    }
    public static final String KEY_CITY_INDEX = new String(decodeXor(new byte[]{}, 46));
    public static final String KEY_ASSET_PATH = new String(decodeXor(new byte[]{}, 143));
    public static final String KEY_ENCODING = new String(decodeXor(new byte[]{}, 84));
    static {
        new String(decodeXor(new byte[]{}, 90));
    }

    // undoes the chained XOR in place, the first byte with the key
    public static byte[] decodeXor(byte[] data, Integer key) {
        // An empty array is returned as it is, and the key is not read.
        if (data.length == 0)
            return data;
        // The loop runs from the end so each byte is XORed with its neighbour's still-encoded
        // value. For example, {5,6} with key 1 becomes {4,3}, changed in place in the caller's
        // array.
        for(int i = data.length - 1;i > 0;i--)
            data[i] ^= data[i - 1];
        data[0] ^= key.byteValue();
        return data;
    }

}
