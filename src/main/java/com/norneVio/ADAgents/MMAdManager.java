/*
 * Routes ad requests for a Xiaomi mediation SDK to three agent objects, choosing the agent by the
 * ad's type string. init(Activity) must run first to create the agents, because load, open and
 * close dereference them. SDK setup starts lazily from loadAdSource or openSplash. Until its
 * success callback fires, a splash request waits in firstSplashMap and load requests wait in
 * mList; the callback replays and clears both. Open and close calls are dispatched at once, with
 * no readiness check.
 */
package com.norneVio.ADAgents;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.norneVio.ADParam;
import com.norneVio.ADSourceParam;
import com.selnoVio.EvtevelLoader;
import com.selnoVio.EvtevelLog;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MMAdManager {
    /**
     * Shared instance, created on the first getInstance call.
     */
    public static MMAdManager mMMAdManager = null;
    /**
     * Set only in the SDK init success callback; openSplash and loadAdSource read it to decide
     * whether to start init.
     */
    boolean isInit = false;
    String TAG = "MMAdManager";
    /**
     * Load requests that arrive before MiInit reports ready; the success callback replays them in
     * arrival order, then clears the list.
     */
    List<ADParam> mList = new ArrayList<>();
    /**
     * Holds at most one pending splash request under the keys code, appid, appkey and loadType; a
     * second request before init overwrites the first.
     */
    Map<String, String> firstSplashMap = new HashMap<String, String>();
    private MiAgent mMiAgent;
    private MiNativeAgent mMiNativeAgent;
    private MiNativeMAgent mMiNativeMAgent;


    public static MMAdManager getInstance() {
        if (mMMAdManager == null) {
            mMMAdManager = new MMAdManager();
        }
        return mMMAdManager;
    }


    /**
     * Each call starts a new init attempt. On failure only a log line is written, so queued
     * requests stay pending until a later attempt succeeds.
     */
    private void initSDK(String appid, String appkey) {
        MiInit.getInstance().init(appid, getAppName(), new IMediationConfigInitListener() {
            @Override
            public void onSuccess() {
                isInit = true;
                if (firstSplashMap != null && firstSplashMap.size() > 0) {
                    // The pending splash is replayed before the queued loads; only code, appid and
                    // appkey are passed on, not the stored loadType.
                    MiSplash.getInstance().openSplash(firstSplashMap.get("code"), firstSplashMap.get("appid"), firstSplashMap.get("appkey"));
                    firstSplashMap.clear();
                }
                if (mList != null && mList.size() > 0) {
                    for (ADParam data : mList) {
                        loadAD(data);
                    }
                    mList.clear();
                }


            }

            @Override
            public void onFailed(int errCode) {
                EvtevelLog.i(TAG, "xiaomi init sdk failed -- code:" + errCode);
            }
        });
    }

    /**
     * Creates each agent only if it is absent, so later calls with another Activity keep the first
     * agents. Always returns true.
     */
    public boolean init(Activity mActivity) {
        if (mMiAgent == null) {
            mMiAgent = new MiAgent();
            mMiAgent.init(mActivity);
        }

        if (mMiNativeAgent == null) {
            mMiNativeAgent = new MiNativeAgent();
            mMiNativeAgent.init(mActivity);
        }

        if (mMiNativeMAgent == null) {
            mMiNativeMAgent = new MiNativeMAgent();
            mMiNativeMAgent.init(mActivity);
        }


        return true;
    }

    public boolean isInit() {
        return isInit;
    }

    /**
     * Only starts SDK init with the source's app id and key, and does nothing once init has
     * succeeded.
     */
    public void loadAdSource(ADSourceParam data) {
        if (!isInit) {
            initSDK(data.getAppId(), data.getAppKey());
        }


    }

    public void openSplash(String code, String appid, String appkey, String loadType) {
        if (!isInit) {
            initSDK(appid, appkey);
        }
        // If init finished synchronously inside initSDK, isInit is already true here and the
        // splash opens now; otherwise the request is stored for the success callback.
        if (isInit) {
            MiSplash.getInstance().openSplash(code, appid, appkey);
        } else {
            firstSplashMap.put("code", code);
            firstSplashMap.put("appid", appid);
            firstSplashMap.put("appkey", appkey);
            firstSplashMap.put("loadType", loadType);

        }

    }

    public void loadAD(ADParam data) {
        // Readiness comes from MiInit, not from the isInit field. For example, a "banner" request
        // made before init goes into mList and reaches mMiAgent.loadBanner when the callback
        // replays it.
        if (!MiInit.getInstance().isInited()) {
            mList.add(data);
            return;
        }

        String type = data.getType();
        EvtevelLog.i(TAG, "loadAD type " + type);
        // Maps type to agent: splash, banner, plaque, plaqueVideo and video go to MiAgent; msg,
        // natPlaque and natBanner go to MiNativeAgent; yuans goes to MiNativeMAgent. natSplash and
        // unknown types are ignored.
        switch (type) {
            case "splash":
                mMiAgent.loadSplash(data);
                break;
            case "msg":
                mMiNativeAgent.loadMsg(data);
                break;
            case "banner":
                mMiAgent.loadBanner(data);
                break;
            case "natPlaque":
                mMiNativeAgent.loadIntersitial(data);
                break;
            case "natBanner":
                mMiNativeAgent.loadBanner(data);
                break;
            case "yuans":
                mMiNativeMAgent.loadMsg(data);
                break;
            case "plaque":
                mMiAgent.loadIntersitial(data);
                break;
            case "plaqueVideo":
                mMiAgent.loadFullIntersitial(data);
                break;
            case "video":
                mMiAgent.loadVideo(data);
                break;
            case "natSplash":

                break;
            default:
                break;

        }

    }

    /**
     * Uses the same type-to-agent mapping as loadAD, but without a readiness check or queueing.
     */
    public void openAD(ADParam data) {
        String type = data.getType();
        EvtevelLog.i(TAG, "openAD type " + type);
        switch (type) {
            case "splash":
                mMiAgent.openSplash(data);
                break;
            case "msg":
                mMiNativeAgent.openMsg(data);
                break;
            case "banner":
                mMiAgent.openBanner(data);
                break;
            case "natPlaque":
                mMiNativeAgent.openIntersitial(data);
                break;
            case "natBanner":
                mMiNativeAgent.openBanner(data);
                break;
            case "yuans":
                mMiNativeMAgent.openMsg(data);
                break;
            case "plaque":
                mMiAgent.openIntersitial(data);
                break;
            case "plaqueVideo":
                mMiAgent.openFullIntersitial(data);
                break;
            case "video":
                mMiAgent.openVideo(data);
                break;
            case "natSplash":

                break;
            default:
                break;
        }
    }

    /**
     * Only msg, banner, natPlaque, natBanner and yuans have a close action; all other types,
     * unknown ones included, do nothing.
     */
    public void closeAD(ADParam data) {
        String type = data.getType();
        EvtevelLog.i(TAG, "closeAD type " + type);
        switch (type) {
            case "splash":
                break;
            case "msg":
                mMiNativeAgent.closeMsg(data);
                break;
            case "banner":
                mMiAgent.closeBanner(data);
                break;
            case "natPlaque":
                mMiNativeAgent.closeIntersitial(data);
                break;
            case "natBanner":
                mMiNativeAgent.closeBanner(data);
                break;
            case "yuans":
                mMiNativeMAgent.closeMsg(data);
                break;
            case "plaque":
                break;
            case "plaqueVideo":
                break;
            case "video":
                break;
            case "natSplash":
                break;
        }
    }


    /**
     * Only MiAgent receives the destroy call.
     */
    public void onDestroy(Activity activity) {
        mMiAgent.onDestroy(activity);
    }


    /**
     * Sent to both banner-capable agents, so plain and native banners are shown or hidden
     * together.
     */
    public void setBannerVisibility(boolean b) {
        mMiAgent.setBannerVisibility(b);
        mMiNativeAgent.setBannerVisibility(b);
    }

    /**
     * Returns the application label of EvtevelLoader.mActivity's package, which initSDK passes to
     * the SDK as the app name.
     */
    static String getAppName() {
        PackageManager pm = null;
        ApplicationInfo applicationInfo = null;
        try {
            pm = EvtevelLoader.mActivity.getPackageManager();
            applicationInfo = pm.getApplicationInfo(EvtevelLoader.mActivity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {

        }
        String des = pm.getApplicationLabel(applicationInfo).toString();
        return des;
    }

}
