/*
 * Wraps an SDK interstitial object for the mediation interstitial slot. show runs the base show,
 * then displays the SDK ad in the activity from the config, with a MiMoInterstitialListener
 * relaying events here. onDestroy releases the SDK object, and a null object makes both methods
 * skip the SDK call.
 */
package app.ad.mimo;

import android.content.Context;

import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;
import com.xiaomi.ad.mediation.internal.track.DspLoadAction;
import com.xiaomi.ad.mediation.interstitialad.MMInterstitialAd;

public class MiMoInterstitialAd extends MMInterstitialAd {
    public InterstitialAd interstitial;

    public MiMoInterstitialAd(Context context, InterstitialAd interstitial, AdInternalConfig adConfig) {
        super(context, adConfig);
        this.interstitial = interstitial;
    }

    @Override
    public DspLoadAction.DspAd generateTrackAd() {
        return new DspLoadAction.DspAd();
    }

    @Override
    public String getDspName() {
        return "mimo";
    }

    /**
     * Ignores the object it is given; the SDK object arrives only through the constructor.
     */
    @Override
    public void setInsertAd(Object object) {
    }


    @Override
    public void onDestroy() {
        if (interstitial != null) {
            interstitial.destroy();
        }
    }

    @Override
    public void show(AdInsertActionListener listener) {
        super.show(listener);
        if (interstitial != null) {
            interstitial.show(mConfig.getInsertActivity(), new MiMoInterstitialListener(this));
        }
    }
}
