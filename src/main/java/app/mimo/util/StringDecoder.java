/*
 * Passes a string to DeviceIdentifiers.addPrefix and returns that result unchanged.
 */
package app.mimo.util;

import app.asset.cache.DeviceIdentifiers;

public class StringDecoder {
    public static String addPrefix(String str) {
        return DeviceIdentifiers.addPrefix(str);
    }
}
