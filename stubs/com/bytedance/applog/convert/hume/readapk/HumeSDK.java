// Stand-in for ByteDance's Hume channel reader (HumeSDK, not on Maven Central): answers the channel the Hume packer
// gave this APK, which is none ("") unless set.
package com.bytedance.applog.convert.hume.readapk;

import android.content.Context;

public class HumeSDK {
    public static String channel = "";

    public static String getChannel(Context context) {
        return channel;
    }
}
