/*
 * Adapts an SDK banner object to the mediation banner base class. It reports its DSP name, builds
 * an empty tracking record and forwards destroy. On show, it draws the banner into the activity
 * and container taken from the config, with a MiMoBannerListener relaying SDK events back to this
 * object.
 */
package app.ad.mimo;

import android.content.Context;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;
import com.xiaomi.ad.mediation.internal.track.DspLoadAction;

public class MiMoBannerAd extends MMBannerAd {

    public BannerAd bannerAd;

    public MiMoBannerAd(BannerAd bannerAd, Context context, AdInternalConfig adConfig) {
        super(context, adConfig);
        this.bannerAd = bannerAd;
    }

    @Override
    public DspLoadAction.DspAd generateTrackAd() {
        return new DspLoadAction.DspAd();
    }

    @Override
    public String getDspName() {
        return "mimo";
    }


    @Override
    public void destroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    @Override
    public void show(AdBannerActionListener listener) {
        super.show(listener);
        // With a null bannerAd, show still runs the base step but displays nothing and attaches no
        // listener.
        if (bannerAd != null) {
            bannerAd.showAd(mConfig.getBannerActivity(), mConfig.getBannerContainer(),
                    new MiMoBannerListener(this));
        }
    }
}
