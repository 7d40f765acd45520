// Stand-in for the Xiaomi MiMo mediation SDK.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;

import com.xiaomi.ad.mediation.StandInAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    /** Initialisation always succeeds, answered on the main thread. */
    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        StandInAd.post(listener::onSuccess);
    }
}
