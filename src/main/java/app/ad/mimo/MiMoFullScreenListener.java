/*
 * Maps the SDK interstitial interaction callbacks onto the owning MiMoFullScreenAd. Each handled
 * event first calls the matching notify method, then records a tracking label: RENDER_FAIL, VIEW,
 * CLICK, CLOSE or VIDEO_FINISH. Render failure is reported as an ad error carrying the SDK code
 * and message.
 */
package app.ad.mimo;

import com.miui.zeus.mimo.sdk.InterstitialAd;

public class MiMoFullScreenListener implements InterstitialAd.InterstitialAdInteractionListener {

    public final MiMoFullScreenAd fullScreenAd;

    public MiMoFullScreenListener(MiMoFullScreenAd fullScreenAd) {
        this.fullScreenAd = fullScreenAd;
    }

    @Override
    public void onRenderFail(int code, String msg) {
        this.fullScreenAd.notifyAdError(code, msg);
        this.fullScreenAd.trackInteraction("RENDER_FAIL");
    }

    @Override
    public void onAdShow() {
        this.fullScreenAd.notifyAdShown();
        this.fullScreenAd.trackInteraction("VIEW");
    }

    @Override
    public void onAdClick() {
        this.fullScreenAd.notifyAdClicked();
        this.fullScreenAd.trackInteraction("CLICK");
    }

    @Override
    public void onAdClosed() {
        this.fullScreenAd.notifyAdClosed();
        this.fullScreenAd.trackInteraction("CLOSE");
    }

    /**
     * Video start, pause and resume are ignored; only the end of the video is reported.
     */
    @Override
    public void onVideoStart() {
    }

    @Override
    public void onVideoPause() {
    }

    @Override
    public void onVideoResume() {
    }

    @Override
    public void onVideoEnd() {
        this.fullScreenAd.notifyAdVideoComplete();
        this.fullScreenAd.trackInteraction("VIDEO_FINISH");
    }
}
