/*
 * Relays SDK interstitial callbacks to a MiMoInterstitialAd. For render failure, show, click and
 * close, it calls the matching notify method and then records a tracking label. Render failure is
 * passed on as a show failure with the SDK code and message, and closing counts as a dismissal.
 */
package app.ad.mimo;

import com.miui.zeus.mimo.sdk.InterstitialAd;

public class MiMoInterstitialListener implements InterstitialAd.InterstitialAdInteractionListener {

    public final MiMoInterstitialAd interstitialHost;

    public MiMoInterstitialListener(MiMoInterstitialAd host){
        this.interstitialHost = host;
    }

    @Override
    public void onRenderFail(int code, String msg) {
        interstitialHost.notifyAdShowFailed(code, msg);
        interstitialHost.trackInteraction("RENDER_FAIL");
    }

    @Override
    public void onAdShow() {
        interstitialHost.notifyAdShow();
        interstitialHost.trackInteraction("VIEW");
    }

    @Override
    public void onAdClick() {
        interstitialHost.notifyAdClicked();
        interstitialHost.trackInteraction("CLICK");
    }

    @Override
    public void onAdClosed() {
        interstitialHost.notifyAdDismissed();
        interstitialHost.trackInteraction("CLOSE");
    }

    /**
     * No video callback is reported, so this path never records VIDEO_FINISH, unlike the
     * full-screen listener.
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
    }

}
