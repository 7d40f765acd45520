// Stand-in for the Xiaomi MiMo mediation SDK.
package com.xiaomi.ad.mediation.bannermimo;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.StandInAd;

public class MMBannerAd extends StandInAd {
    public final MMAdConfig config;
    public AdBannerActionListener listener;

    MMBannerAd(String tagId, MMAdConfig config) {
        super(tagId);
        this.config = config;
    }

    /** Puts the banner in the config's banner container. */
    public void show(AdBannerActionListener listener) {
        this.listener = listener;
        attach(config.bannerContainer, config.activity);
        listener.onAdShow();
    }

    @Override
    public void click() {
        listener.onAdClicked();
    }

    @Override
    public void close() {
        detach();
        listener.onAdDismissed();
    }

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String message);
    }
}
