package com.selnoVio;

import app.stats.data.cache.io.session.ExitCallbackRegistry;

public class MD5Util {

    // Hex MD5 of the text's bytes.
    public static String MD5Encode(String text) {
        return ExitCallbackRegistry.md5(text.getBytes());
    }
}
