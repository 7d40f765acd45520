package com.xiaomi.gamecenter.channel.apksign;

/**
 * The marker that ends a channel block in the APK's zip comment, and the AES key (hex) of the channel text. Both
 * literals were stripped; these values only need to agree between ChannelCommentUtil.writeChannel and readChannel.
 */
public final class Constants {
    public static final byte[] magic = {'M', 'I', 'C', 'H', 'N', 'L'};

    public static final String key = "4d4943484e4c4b45594d4943484e4c4b";

    private Constants() {
    }
}
