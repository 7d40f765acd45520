// Stand-in for Kuaishou's channel reader (TurboHelper, not on Maven Central): answers the channel the Kuaishou packer
// gave this APK, which is none ("") unless set.
package com.kwai.monitor.payload;

import android.content.Context;

public class TurboHelper {
    public static String channel = "";

    public static String getChannel(Context context) {
        return channel;
    }
}
