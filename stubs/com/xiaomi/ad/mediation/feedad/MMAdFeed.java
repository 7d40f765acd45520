// Stand-in for the Xiaomi MiMo mediation SDK.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

import java.util.ArrayList;
import java.util.List;

public class MMAdFeed {
    public final String tagId;

    public MMAdFeed(Context context, String tagId) {
        this.tagId = tagId;
    }

    /** Answers config.adCount feed ads. */
    public void load(final MMAdConfig config, final FeedAdListener listener) {
        StandInAd.post(() -> {
            MMAdError error = StandInAd.checkTagId(tagId);
            if (error != null) {
                listener.onFeedAdLoadError(error);
                return;
            }
            List<MMFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, config.adCount); i++) {
                ads.add(new MMFeedAd(tagId));
            }
            listener.onFeedAdLoaded(ads);
        });
    }

    public interface FeedAdListener {
        void onFeedAdLoaded(List<MMFeedAd> ads);

        void onFeedAdLoadError(MMAdError error);
    }
}
