// Stand-in for Umeng's DeviceConfig (com.umeng.umsdk common), not rebuilt: no device ids here.
package com.umeng.commonsdk.statistics.common;

import android.content.Context;

public class DeviceConfig {

    public static String getDeviceIdForGeneral(Context context) {
        return "";
    }

    public static String getMac(Context context) {
        return "";
    }
}
