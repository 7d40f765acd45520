// Stand-in for the Xiaomi MiMo mediation SDK.
package com.xiaomi.ad.mediation.template;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

public class MMTemplateAd extends StandInAd {
    public final MMAdConfig config;
    public TemplateAdInteractionListener listener;

    MMTemplateAd(String tagId, MMAdConfig config) {
        super(tagId);
        this.config = config;
    }

    /** Renders the ad into the config's template container. */
    public void showAd(TemplateAdInteractionListener listener) {
        this.listener = listener;
        attach(config.templateContainer, config.activity);
        listener.onAdLoaded();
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

    public void destroy() {
        detach();
    }

    public interface TemplateAdInteractionListener {
        void onAdLoaded();

        void onAdRenderFailed();

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onError(MMAdError error);
    }
}
