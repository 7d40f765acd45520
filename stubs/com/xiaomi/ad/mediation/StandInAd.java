// Stand-in for the Xiaomi MiMo mediation SDK: what the stand-in's ad objects share (no SDK class of this name).
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class StandInAd {
    /** The ad last put on screen, so that a test can click or close it. */
    public static StandInAd lastShown;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final String tagId;
    public TextView view;

    protected StandInAd(String tagId) {
        this.tagId = tagId;
    }

    /** Runs the SDK's answer on the main thread. */
    public static void post(Runnable answer) {
        MAIN.post(answer);
    }

    /** The error a load without a tag id gets, else null. */
    public static MMAdError checkTagId(String tagId) {
        return tagId == null || tagId.isEmpty() ? new MMAdError(MMAdError.LOAD_NO_TAG_ID, "empty tag id") : null;
    }

    public String getTitle() {
        return "MiMo ad " + tagId;
    }

    /** The user taps the ad. */
    public abstract void click();

    /** The user closes the ad. */
    public abstract void close();

    /** Shows the ad as a plain view in the container, or over the whole activity when there is none. */
    protected final void attach(ViewGroup container, Activity activity) {
        view = new TextView(container != null ? container.getContext() : activity);
        view.setText(getTitle());
        view.setOnClickListener(v -> click());
        if (container != null) {
            container.addView(view, new ViewGroup.LayoutParams(-1, -2));
        } else {
            activity.addContentView(view, new ViewGroup.LayoutParams(-1, -1));
        }
        lastShown = this;
    }

    protected final void detach() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
