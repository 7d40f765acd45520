// Stand-in for the Xiaomi MiMo mediation SDK.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.StandInAd;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** An image feed ad: the app lays out its texts and image and registers the views. */
public class MMFeedAd extends StandInAd {
    public FeedAdInteractionListener listener;

    MMFeedAd(String tagId) {
        super(tagId);
    }

    public String getDescription() {
        return "A MiMo feed ad for tag " + tagId;
    }

    public String getCTAText() {
        return "Open";
    }

    public String getBrand() {
        return "MiMo";
    }

    public MMAdImage getIcon() {
        return new MMAdImage(MMAdImage.PLACEHOLDER_URL);
    }

    public List<MMAdImage> getImageList() {
        return Collections.singletonList(new MMAdImage(MMAdImage.PLACEHOLDER_URL));
    }

    /** The stand-in has no logo of its own: the app uses its own. */
    public Bitmap getAdLogo() {
        return null;
    }

    /** The stand-in's creative is a plain view with the ad's title (it has no image to download). */
    public View getVideoView(Context context) {
        TextView creative = new TextView(context);
        creative.setText(getTitle());
        view = creative;
        return creative;
    }

    /** Taps on the click views count as clicks; the ad counts as shown once registered. */
    public void registerView(Context context, ViewGroup container, View adView, List<View> clickViews,
                             List<View> creativeViews, FrameLayout.LayoutParams logoParams,
                             final FeedAdInteractionListener listener, FeedAdVideoListener videoListener) {
        this.listener = listener;
        for (List<View> views : Arrays.asList(clickViews, creativeViews)) {
            if (views != null) {
                for (View view : views) {
                    view.setOnClickListener(v -> click());
                }
            }
        }
        lastShown = this;
        post(() -> listener.onAdShown(this));
    }

    @Override
    public void click() {
        if (listener != null) {
            listener.onAdClicked(this);
        }
    }

    /** A feed ad is closed by the app, not by the SDK. */
    @Override
    public void close() {
    }

    public void destroy() {
        listener = null;
    }

    public interface FeedAdInteractionListener {
        void onAdShown(MMFeedAd ad);

        void onAdClicked(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);
    }

    public interface FeedAdVideoListener {
        void onVideoLoaded(int duration);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();

        void onVideoError(MMAdError error);

        void onProgressUpdate(long current, long duration);
    }
}
