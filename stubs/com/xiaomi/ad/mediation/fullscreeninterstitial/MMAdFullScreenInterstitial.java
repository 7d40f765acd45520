// Stand-in for the Xiaomi MiMo mediation SDK.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

public class MMAdFullScreenInterstitial {
    public final String tagId;

    public MMAdFullScreenInterstitial(Context context, String tagId) {
        this.tagId = tagId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, final FullScreenInterstitialAdListener listener) {
        StandInAd.post(() -> {
            MMAdError error = StandInAd.checkTagId(tagId);
            if (error != null) {
                listener.onFullScreenInterstitialAdLoadError(error);
            } else {
                listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd(tagId));
            }
        });
    }

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }
}
