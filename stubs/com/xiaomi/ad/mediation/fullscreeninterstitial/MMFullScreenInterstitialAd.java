// Stand-in for the Xiaomi MiMo mediation SDK.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;

import com.xiaomi.ad.mediation.StandInAd;

public class MMFullScreenInterstitialAd extends StandInAd {
    public FullScreenInterstitialAdInteractionListener listener;

    MMFullScreenInterstitialAd(String tagId) {
        super(tagId);
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Shows the ad over the whole activity. */
    public void showAd(Activity activity) {
        attach(null, activity);
        listener.onAdShown(this);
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

    public void onDestroy() {
        detach();
    }

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);
    }
}
