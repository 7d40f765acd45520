/*
 * Wraps an SDK interstitial object as a full-screen interstitial for the mediation layer. showAd
 * displays it with a MiMoFullScreenListener, which turns SDK events into notify and tracking calls
 * on this object, and onDestroy releases the SDK object. Both do nothing when that object is null.
 */
package app.ad.mimo;

import android.app.Activity;
import android.content.Context;

import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;
import com.xiaomi.ad.mediation.internal.track.DspLoadAction;

public class MiMoFullScreenAd extends MMFullScreenInterstitialAd {

    public InterstitialAd interstitialAd;

    public MiMoFullScreenAd(Context context, InterstitialAd interstitialAd, AdInternalConfig adConfig) {
        super(context, adConfig);
        this.interstitialAd = interstitialAd;
    }


    @Override
    public String getDspName() {
        return "mimo";
    }

    @Override
    public int getInteractionType() {
        return 0;
    }

    @Override
    public DspLoadAction.DspAd generateTrackAd() {
        return new DspLoadAction.DspAd();
    }

    /**
     * Unlike the banner and interstitial wrappers, this uses the activity passed in rather than
     * one read from the config.
     */
    @Override
    public void showAd(Activity activity){
        if(this.interstitialAd != null){
            this.interstitialAd.show(activity, new MiMoFullScreenListener(this));
        }
    }

    @Override
    public void onDestroy(){
        if(this.interstitialAd != null){
            this.interstitialAd.destroy();
        }
    }
}
