// Stand-in for the Xiaomi MiMo mediation SDK.
package com.xiaomi.ad.mediation.splashad;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInAd;

/** A splash ad shows itself in the config's splash container as soon as it has loaded. */
public class MMAdSplash extends StandInAd {
    public final Activity activity;
    public SplashAdInteractionListener listener;

    public MMAdSplash(Activity activity, String tagId) {
        super(tagId);
        this.activity = activity;
    }

    public void load(final MMAdConfig config, final SplashAdInteractionListener listener) {
        this.listener = listener;
        post(() -> {
            MMAdError error = checkTagId(tagId);
            if (error != null) {
                listener.onError(error);
            } else {
                attach(config.splashContainer, activity);
                listener.onAdShow();
            }
        });
    }

    @Override
    public void click() {
        listener.onAdClicked();
    }

    /** The user skips the splash. */
    @Override
    public void close() {
        detach();
        listener.onAdSkip();
    }

    public interface SplashAdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdSkip();

        void onAdDismissed();

        void onError(MMAdError error);
    }
}
