package com.ads.adapter;

import android.app.Activity;

import com.config.RemoteConfig;

import core.platform.ad.source.AdConfig;
import core.platform.ad.source.AdManager;
import core.platform.ad.source.AdParamCache;
import ads.config.AdRequest;
import core.platform.ad.source.AdSource;
import app.asset.cache.Logger2;
import ad.mediation.template.TaskManager;
import app.asset.cache.StringCodec;
import app.asset.cache.StringDecoder;

public class AdAdapter extends AdSource {
    public static final String adapterName = StringCodec.decode(new byte[]{}, 207);

    public static final String TAG = StringDecoder.decode(new byte[]{}, 168);
    public static boolean isAcBackOpen;

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, 144);
    }

    @Override
    public boolean init(Activity activity) {
        super.init(activity);
        Logger2.d(StringCodec.decode(new byte[]{}, 89), StringCodec.decode(new byte[]{}, 103));
        return true;
    }

    @Override
    public void checkAD(AdRequest request) {

    }

    @Override
    public void loadAD(AdRequest request) {
        TaskManager.getInstance().loadAd(request);
    }

    @Override
    public void openAD(AdRequest adRequest, AdConfig adConfig) {
        TaskManager.getInstance().showAd(adRequest, adConfig);
    }

    @Override
    public void openSplash(String adType, String unionAppid, String splashId, String slot) {
        TaskManager.getInstance().showSplash(adType, unionAppid, splashId, slot);
    }

    public void openSplash(AdRequest adRequest, String unionAppid) {
        TaskManager.getInstance().showSplashAd(adRequest, unionAppid);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.i(StringCodec.decode(new byte[]{}, 31), StringDecoder.decode(new byte[]{}, 164));
    }

    @Override
    public void closeAD(AdRequest adRequest) {
        TaskManager.getInstance().closeAd(adRequest);
    }

    @Override
    public void loadAdSource(AdParamCache adParamCache) {
        TaskManager.getInstance().setSource(adParamCache.getParams());
        isAcBackOpen = RemoteConfig.getConfigValue(StringDecoder.decode(new byte[]{}, 38)).equals(StringDecoder.decode(new byte[]{}, 141));
    }

    @Override
    public void clearTimeOutAd(AdRequest request) {
        TaskManager.getInstance().onTimeOut(request);
    }

    @Override
    public void onDestroy() {
        TaskManager.getInstance().releaseSession(AdManager.getSession().getTimer());
        super.onDestroy();
    }

}
