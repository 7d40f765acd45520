/*
 * Starts the Xiaomi mediation ad SDK at most once through a shared, lazily created instance.
 * Listeners passed to init while a start is pending are queued in mList, and the SDK callback
 * notifies and clears them. A failed start is retried up to three times before the queued
 * listeners get onFailed. Once started, later init calls answer their listener at once.
 */
package com.norneVio.ADAgents;

import com.selnoVio.EvtevelLoader;
import com.selnoVio.EvtevelLog;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import java.util.ArrayList;
import java.util.List;

public class MiInit {

    String TAG = "MiInit";

    private static MiInit miInit;

    /**
     * Creates the instance on first call and returns that same one afterwards.
     */
    public static MiInit getInstance() {
        if (miInit == null) {
            miInit = new MiInit();
        }
        return miInit;
    }

    /**
     * True while no start is in progress; cleared once MiMoNewSdk.init is called and set back on
     * failure.
     */
    boolean isNotInited = true;
    boolean isInited = false;

    List<IMediationConfigInitListener> mList = new ArrayList<>();

    /**
     * Counts retries after failures; reset to 0 when the final failure is reported.
     */
    int reTryTime;

    public void init(String appId, String appName, IMediationConfigInitListener iMediationConfigInitListener) {
        if (isInited) {
            if (iMediationConfigInitListener != null) {
                iMediationConfigInitListener.onSuccess();
            }
            EvtevelLog.i(TAG, "xiaomi sdk has inited");
            return;
        }
        if (isNotInited) {
            if (iMediationConfigInitListener != null) {
                mList.add(iMediationConfigInitListener);
            }
            MIMOAdSdkConfig config = new MIMOAdSdkConfig.Builder()
                    .setDebug(false) // 是否打开Debug模式，线上环境关闭
                    .setStaging(false) // 是否打开接入测试模式，正式上线请设置false
                    .build();

            // Takes the Application from EvtevelLoader.mActivity, so that activity must be set
            // before init runs.
            MiMoNewSdk.init(EvtevelLoader.mActivity.getApplication(), appId,
                    appName, config, new IMediationConfigInitListener() {

                        @Override
                        public void onSuccess() {
                            EvtevelLog.i(TAG, "xiaomi sdk onSuccess");
                            isInited = true;
                            if (mList != null && mList.size() > 0) {
                                for (IMediationConfigInitListener listener : mList) {
                                    listener.onSuccess();
                                }
                                mList.clear();
                            }
                        }

                        @Override
                        public void onFailed(int code) {
                            EvtevelLog.i(TAG, "xiaomi sdk onFailed code:" + code);
                            isInited = false;
                            // Example: failures one to three raise reTryTime from 0 to 3 and retry
                            // each time; the fourth failure sees 3, so after four attempts every
                            // queued listener gets that last code.
                            if (reTryTime < 3) {
                                reTryTime++;
                                isNotInited = true;
                                // Passes null so no listener is queued twice; the earlier ones
                                // stay in mList.
                                init(appId, appName, null);
                            } else {
                                isNotInited = true;
                                reTryTime = 0;
                                if (mList != null && mList.size() > 0) {
                                    for (IMediationConfigInitListener listener : mList) {
                                        listener.onFailed(code);
                                    }
                                    mList.clear();
                                }
                            }
                        }

                    });
            // Marks a start as pending so later calls only queue their listener.
            isNotInited = false;
        } else {
            if (iMediationConfigInitListener != null) {
                mList.add(iMediationConfigInitListener);
            }
            EvtevelLog.i(TAG, "xiaomi sdk reInit");
        }
    }

    public boolean isInited() {
        return isInited;
    }
}
