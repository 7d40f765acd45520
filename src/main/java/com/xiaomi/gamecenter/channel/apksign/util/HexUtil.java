package com.xiaomi.gamecenter.channel.apksign.util;

public final class HexUtil {
    private HexUtil() {
    }

    /** Lower-case hex of the bytes. */
    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
