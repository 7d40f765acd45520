/*
 * Adapts the AdAgent lifecycle to the shared TaskManager.getInstance() object. Load, show, splash,
 * close and timeout calls are passed on to it unchanged, and checkAD does nothing. init, onPause
 * and onDestroy call the superclass, and the first two also write a log line. loadAdSource also
 * sets the static flag isAcBackOpen from remote configuration, so the flag stays false until
 * loadAdSource has run.
 */
package com.ads.adapter;

import android.app.Activity;

import com.config.RemoteConfig;

import ads.config.AdHostBridge;
import ads.core.nativead.config.AdParamCache;
import ads.config.AdRequest;
import ads.sdk.base.config.AdAgent;
import app.asset.cache.Logger2;
import ad.mediation.template.TaskManager;
import app.asset.cache.StringCodec;
import app.asset.cache.StringDecoder;

public class AdAdapter extends AdAgent {
    /**
     * Both constants are computed once, when the class is initialised, and are never reassigned.
     */
    public static final String adapterName = StringCodec.decode(new byte[]{}, 207);

    public static final String TAG = StringDecoder.decode(new byte[]{}, 168);
    public static boolean isAcBackOpen;

    @Override
    public String getName() {
        return "MiMo";
    }

    @Override
    public boolean init(Activity activity) {
        // Reports success every time, whatever the superclass init does.
        super.init(activity);
        Logger2.d(StringCodec.decode(new byte[]{}, 89), StringCodec.decode(new byte[]{}, 103));
        return true;
    }

    @Override
    public void checkAD(AdRequest request) {

    }

    @Override
    public void loadAD(AdRequest request) {
        TaskManager.getInstance().processAd(request);
    }

    @Override
    public void openAD(AdRequest adRequest, AdHostBridge adConfig) {
        TaskManager.getInstance().scheduleAd(adRequest, adConfig);
    }

    @Override
    public void openSplash(String adType, String unionAppid, String splashId, String slot) {
        TaskManager.getInstance().loadAd(adType, unionAppid, splashId, slot);
    }

    public void openSplash(AdRequest adRequest, String unionAppid) {
        TaskManager.getInstance().showAd(adRequest, unionAppid);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.i(StringCodec.decode(new byte[]{}, 31), StringDecoder.decode(new byte[]{}, 164));
    }

    @Override
    public void closeAD(AdRequest adRequest) {
        TaskManager.getInstance().destroyAd(adRequest);
    }

    @Override
    public void loadAdSource(AdParamCache adParamCache) {
        // The flag is static, so every instance shares it and each call overwrites it. It becomes
        // true only when the config value exactly equals the decoded constant under String.equals,
        // which is case-sensitive, and false for any other value.
        TaskManager.getInstance().allowAll(adParamCache.getFirstParam());
        isAcBackOpen = RemoteConfig.getConfigValue(StringDecoder.decode(new byte[]{}, 38)).equals(StringDecoder.decode(new byte[]{}, 141));
    }

    @Override
    public void clearTimeOutAd(AdRequest request) {
        TaskManager.getInstance().clearAd(request);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
