/*
 * Serves as the abstract base for an ad or payment unit. load asks the subclass for a unit id,
 * then builds and parses a FeeInfo that canShowAt and hasItem later query. initialize marks the
 * unit ready and started and registers it with the shared AdRequest. handleEvent passes each
 * ConfigOptions event to an optional sink, logs its level, hands it to AdRequest, and then calls
 * the optional listener. The lifecycle hooks are empty, for subclasses to override.
 */
package com.plugin.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.asset.cache.MainThread;
import app.asset.cache.Logger2;
import app.display.screen.cutout.util.ToastUtil;
import app.ads.sdk.ActivityHolder;
import app.asset.cache.StringDecoder;
import app.asset.cache.TextDecoder;
import app.pay.order.ConfigOptions;
import app.display.pay.order.OnCloseListener;
import com.lanreLio.FeeInfo;
import app.sdk.pay.order.AdRequest;

public abstract class BaseAd {
    /**
     * Optional receiver that handleEvent calls last, after the sink and AdRequest; when it is null
     * that step is skipped.
     */
    public Callback listener;
    /**
     * Stays null until loadInternal runs with a non-null context; canShowAt treats null as "cannot
     * show".
     */
    public FeeInfo loader = null;
    public Activity mActivity;
    public boolean ready = false;
    public boolean started = false;
    public OnCloseListener eventSink = null;

    public interface Callback {
        void visit(ConfigOptions event);
    }

    public void onTrackEvent(String event, String type, int code, String key, String value, String extra, int index, int count, String data) {
    }

    public void onConfigChanged(Activity activity) {
    }

    public void onActivityCreated(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent resultData) {
    }

    /**
     * Sets both flags together, so isReady and isStarted both return true afterwards, and
     * registers this instance with the shared AdRequest.
     */
    public void initialize() {
        this.ready = true;
        this.started = true;
        AdRequest.getInstance().register(this);
    }

    public boolean isStarted() {
        return this.started;
    }

    public FeeInfo getLoader() {
        return this.loader;
    }

    public void loadAsync(String loadInput) {
        // Android toasts must be shown on the UI thread, so the message is posted there rather
        // than shown from the calling thread.
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(ActivityHolder.getInstance().getContext(), loadInput);
            }
        });
    }

    /**
     * Reads loader with no null check, so load must have succeeded first; returns true when an
     * item with that id exists.
     */
    public boolean hasItem(int levelId) {
        return this.loader.findItemById(levelId) != null;
    }

    public boolean isLoadSuppressed() {
        return false;
    }

    public boolean canShowAt(int type, int index) {
        if (this.loader == null) {
            return false;
        } else {
            return this.loader.getFeeItem(type, index) != null;
        }
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    public Callback getListener() {
        return this.listener;
    }

    /**
     * The unit id comes from the subclass, and loadInternal does the actual work.
     */
    public boolean load(Context context) {
        String unitId = this.getUnitId();
        return this.loadInternal(context, unitId);
    }

    /**
     * A null context returns false and keeps any earlier loader; otherwise a new FeeInfo replaces
     * the old one, is parsed for unitId, and the result is always true.
     */
    public boolean loadInternal(Context context, String unitId) {
        if (context == null) {
            return false;
        } else {
            this.loader = new FeeInfo();
            this.loader.parse(context, unitId);
            this.loader.getItemCount();
            return true;
        }
    }

    public abstract int getPriority();

    public String getLoaderUnitId() {
        return this.loader.getUnitId();
    }

    public abstract int getRetryCount();

    public abstract boolean checkAvailable(Context context);

    public boolean isReady() {
        return this.ready;
    }

    public abstract void show(Activity activity, ConfigOptions event);

    public String getTag() {
        return "";
    }

    public abstract String getUnitId();

    /**
     * The event reaches the optional eventSink first, then a debug log with its level, then
     * AdRequest, then the optional listener.
     */
    public void handleEvent(ConfigOptions event) {
        if (this.eventSink != null) {
            this.eventSink.onEvent(event);
        }

        String source = event.getSource();
        int level = event.getLevel();
        String message = StringDecoder.decode(new byte[]{}, 191) + level;
        Logger2.d(StringDecoder.decode(new byte[]{}, 124), message);
        AdRequest.getInstance().setTitle(event);
        if (this.listener != null) {
            this.listener.visit(event);
        }

    }

    /**
     * Payment results take the same path as every other event.
     */
    public void onPayFinish(ConfigOptions params) {
        handleEvent(params);
    }
}
