// Stand-in for the Xiaomi MiMo mediation SDK.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

/** The video plays to its end right after it is shown and earns the reward; the user then closes it. */
public class MMRewardVideoAd extends StandInAd {
    public RewardVideoAdInteractionListener listener;

    MMRewardVideoAd(String tagId) {
        super(tagId);
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        attach(null, activity);
        listener.onAdShown(this);
        post(() -> {
            listener.onAdVideoComplete(this);
            listener.onAdReward(this, new MMAdReward());
        });
    }

    @Override
    public void click() {
        listener.onAdClicked(this);
    }

    @Override
    public void close() {
        detach();
        listener.onAdClosed(this);
    }

    public void destroy() {
        detach();
    }

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdVideoSkipped(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);
    }
}
