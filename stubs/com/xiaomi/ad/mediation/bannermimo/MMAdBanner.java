// Stand-in for the Xiaomi MiMo mediation SDK.
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

import java.util.Collections;
import java.util.List;

public class MMAdBanner {
    public final String tagId;

    public MMAdBanner(Context context, String tagId) {
        this.tagId = tagId;
    }

    public void onCreate() {
    }

    public void load(final MMAdConfig config, final BannerAdListener listener) {
        StandInAd.post(() -> {
            MMAdError error = StandInAd.checkTagId(tagId);
            if (error != null) {
                listener.onBannerAdLoadError(error);
            } else {
                listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(tagId, config)));
            }
        });
    }

    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> ads);

        void onBannerAdLoadError(MMAdError error);
    }
}
