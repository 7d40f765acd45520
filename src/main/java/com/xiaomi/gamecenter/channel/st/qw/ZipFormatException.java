package com.xiaomi.gamecenter.channel.st.qw;

/** The file is not a zip this reader can handle (a ZIP64 archive). */
public class ZipFormatException extends Exception {
    public ZipFormatException(String message) {
        super(message);
    }
}
