/*
 * Relays SDK reward-video callbacks to a MiMoRewardVideoAd. Presentation, click and completion
 * each notify the ad and then record a tracking label. Dismissal only notifies closure, failure
 * becomes an ad error, and video start and pause do nothing.
 */
package app.ad.mimo;

import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.MMAdError;

public class MiMoRewardVideoListener implements RewardVideoAd.RewardVideoInteractionListener {

    public final MiMoRewardVideoAd rewardVideo;

    public MiMoRewardVideoListener(MiMoRewardVideoAd rewardVideo) {
        this.rewardVideo = rewardVideo;
    }

    @Override
    public void onAdPresent() {
        this.rewardVideo.notifyAdShown();
        this.rewardVideo.trackInteraction("VIEW");
    }

    @Override
    public void onAdFailed(String message) {
        // Reports the fixed code -2000 whatever message the SDK gives.
        this.rewardVideo.notifyAdError(new MMAdError(-2000));
    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onPicAdEnd() {
        // The end of a picture ad and a finished video both count as video completion, so either
        // path records VIDEO_FINISH.
        MLog.i("MiMoRewardVideoAd", "onPicAdEnd");
        this.rewardVideo.notifyAdVideoComplete();
        this.rewardVideo.trackInteraction("VIDEO_FINISH");
    }

    @Override
    public void onVideoComplete() {
        this.rewardVideo.notifyAdVideoComplete();
        this.rewardVideo.trackInteraction("VIDEO_FINISH");
    }

    @Override
    public void onAdDismissed() {
        this.rewardVideo.notifyAdClosed();
    }

    @Override
    public void onAdClick() {
        this.rewardVideo.notifyAdClicked();
        this.rewardVideo.trackInteraction("CLICK");
    }

    @Override
    public void onVideoPause() {

    }
}
