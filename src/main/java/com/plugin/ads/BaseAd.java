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
import app.sdk.ad.model.AdConfig;
import app.sdk.ad.model.RequestInfo;
import app.sdk.ad.manager.AdEvent2;
import app.sdk.ad.manager.OnCloseListener;
import app.pay.order.ConfigParser;
import app.sdk.ad.manager.AdRequest;
import app.sdk.ad.manager.AppContextHolder;
import app.pay.order.AppConfigHelper;

public abstract class BaseAd {
    public Callback listener;
    public ConfigParser loader = null;
    public boolean ready = false;
    public boolean started = false;
    public OnCloseListener eventSink = null;
    public volatile AppContextHolder.ConfigCallback loadListener = new AppContextHolder.ConfigCallback() {
        @Override
        public void onResult(AdConfig config, RequestInfo info) {
            AdRequest.getInstance().processResult(config, info);
        }
    };

    public interface Callback {
        void visit(AdEvent2 event);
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

    public void onDestroy(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent resultData) {
    }

    public void initialize() {
        this.ready = true;
        this.started = true;
        AdRequest.getInstance().registerAd(this);
    }

    public boolean isStarted() {
        return this.started;
    }

    public ConfigParser getLoader() {
        return this.loader;
    }

    public void loadAsync(String loadInput) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(ActivityHolder.getInstance().getContext(), loadInput);
            }
        });
    }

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
            return this.loader.findItem(type, index) != null;
        }
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    public Callback getListener() {
        return this.listener;
    }

    public boolean load(Context context) {
        String unitId = this.getUnitId();
        return this.loadInternal(context, unitId);
    }

    public boolean loadInternal(Context context, String unitId) {
        if (context == null) {
            return false;
        } else {
            AppContextHolder.getInstance().setListener(this.loadListener);
            this.loader = new ConfigParser();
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

    public abstract void show(Activity activity, AdEvent2 event);

    public String getTag() {
        return "";
    }

    public abstract String getUnitId();

    public void handleEvent(AdEvent2 event) {
        if (this.eventSink != null) {
            this.eventSink.setPath(event);
        }

        String source = event.getSource();
        int level = event.getLevel();
        String message = StringDecoder.decode(new byte[]{}, 191) + level;
        Logger2.d(StringDecoder.decode(new byte[]{}, 124), message);
        if (event.getStatus() == 0) {
            this.requestAd(source, level);
        }

        AdRequest.getInstance().setTitle(event);
        if (this.listener != null) {
            this.listener.visit(event);
        }

    }

    public final void requestAd(String scheme, int level) {
        if (!AppContextHolder.getInstance().isLoadSuppressed()) {
            switch (level) {
                case 10:
                case 11:
                    AppContextHolder.getInstance().setScheme(StringDecoder.decode(new byte[]{}, 188), scheme);
                    break;
                case 104:
                case 106:
                case 107:
                    AppContextHolder.getInstance().setScheme(TextDecoder.decode(new byte[]{}, 187), scheme);
                    break;
                default:
                    break;
            }

            if (AppContextHolder.getInstance().hasPrefsString(StringDecoder.decode(new byte[]{}, 98), scheme)) {
                AppContextHolder.getInstance().handleEvent(TextDecoder.decode(new byte[]{}, 194), scheme);
            } else {
                if (!AppConfigHelper.isTestChannel()) {
                    return;
                }

                MainThread.post2(new LoadTask(this, scheme), 2000L);
            }

        }
    }
}
