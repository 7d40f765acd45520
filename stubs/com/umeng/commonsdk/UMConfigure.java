// Stand-in for Umeng's UMConfigure (com.umeng.umsdk common), not rebuilt: records each call in MobclickAgent.calls.
package com.umeng.commonsdk;

import android.content.Context;

import static com.umeng.analytics.MobclickAgent.record;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appKey, String channel) {
        record("preInit", appKey, channel);
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        record("init", appKey, channel);
    }
}
