/*
 * Wraps an SDK reward video object for the mediation reward-video slot, reporting its DSP name and
 * interaction type 0. showAd displays the video with a MiMoRewardVideoListener that relays events
 * back here.
 */
package app.ad.mimo;

import android.app.Activity;
import android.content.Context;

import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public class MiMoRewardVideoAd extends MMRewardVideoAd {

    public RewardVideoAd rewardVideoAd;

    public MiMoRewardVideoAd(RewardVideoAd rewardVideoAd, Context context, AdInternalConfig adConfig) {
        super(context, adConfig);
        this.rewardVideoAd = rewardVideoAd;
    }

    @Override
    public void showAd(Activity display) {
        if(rewardVideoAd != null){
            rewardVideoAd.showAd(mConfig.getRewardVideoActivity(), new MiMoRewardVideoListener(this));
        }
    }

    @Override
    public String getDspName() {
        return "mimo";
    }

    @Override
    public int getInteractionType() {
        return 0;
    }
}
