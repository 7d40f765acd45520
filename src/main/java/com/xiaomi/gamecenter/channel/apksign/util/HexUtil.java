package com.xiaomi.gamecenter.channel.apksign.util;

import com.xiaomi.onetrack.crypto.DigestUtils;

public final class HexUtil {
    private HexUtil() {
    }

    /** Lower-case hex of the bytes. */
    public static String toHex(byte[] bytes) {
        return DigestUtils.bytesToHex(bytes, true);
    }
}
