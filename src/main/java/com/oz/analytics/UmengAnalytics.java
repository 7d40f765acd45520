/*
 * Maps the AnalyticsAdapter callbacks onto MobclickAgent and UMGameAgent. applicationOnCreate
 * pre-initialises the library with the UMENG_APPKEY manifest metadata and the default channel.
 * init then runs AnalyticsHelper.init once and sets the inited flag, which only the onResume,
 * onPause and onDestroy session calls check. Page, profile, event and game-economy calls pass
 * straight through without that check. Every event overload ends in the map-based one, which
 * converts the parameters and rewrites one event's value as an integer.
 */
package com.oz.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.app.market.DeviceInfo;

import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;
import sdk.analytics.adapter.AnalyticsAdapter;
import app.ad.tracking.helper.AnalyticsHelper;
import app.asset.cache.DeviceUtils;
import app.asset.cache.Logger2;

public class UmengAnalytics extends AnalyticsAdapter {

    public static final String TAG = null;
    private boolean inited = false;

    /**
     * Returns an array with two slots, device id then MAC; a null context or any exception leaves
     * the slots null instead of failing.
     */
    public static String[] getTestDeviceInfo(Context context) {
        String[] deviceInfo = new String[2];
        if (context != null) {
            try {
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
                deviceInfo[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {
            }
        }

        return deviceInfo;
    }


    @Override
    public void applicationOnCreate(Application application) {
        UMConfigure.preInit(application, DeviceUtils.getMetaDataString(application, "UMENG_APPKEY"), DeviceInfo.getDefaultChannel());
    }

    @Override
    public void applicationAttachBaseContext(Application application) {

    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public boolean init(Context context) {
        // The helper runs only on the first call; every call returns true and leaves inited set.
        if (!inited) {
            AnalyticsHelper.init(context);
        }

        inited = true;

        return true;
    }

    @Override
    public void setDebugMode(boolean enable) {
    }

    @Override
    public void onResume(Activity activity) {
        // Session calls made before init are dropped, so an Activity resumed before init is not
        // reported.
        if (!inited) {
            return;
        }
        MobclickAgent.onResume(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onPause(Activity activity) {
        if (!inited) {
            return;
        }
        MobclickAgent.onPause(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        if (!inited) {
            return;
        }
        // Once init has run, every destroyed Activity triggers onKillProcess.
        MobclickAgent.onKillProcess(activity);
    }

    @Override
    public void onPageStart(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPageEnd(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void profileSignIn(String provider, String id) {
        MobclickAgent.onProfileSignIn(provider, id);
    }

    @Override
    public void profileSignIn(String id) {
        MobclickAgent.onProfileSignIn(id);
    }

    @Override
    public void profileSignOff() {
        MobclickAgent.onProfileSignOff();
    }

    @Override
    public void event(Context context, String id) {
        // The null map goes through AnalyticsHelper.convertParams in the map overload, just like a
        // supplied map.
        event(context, id, (HashMap<String, String>) null);
    }

    @Override
    public void event(Context context, String id, String label) {
        // The label is stored with the event id as its key, e.g. event(ctx, "open", "menu") sends
        // {"open": "menu"}.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(id, label);
        this.event(context, id, map);
    }

    @Override
    public void event(Context context, String id, HashMap<String, String> map) {
        HashMap map1 = AnalyticsHelper.convertParams(map);
        Logger2.i(StringDecoder.decode(new byte[]{}, 184), StringDecoder2.decode(new byte[]{}, 147) + id + StringDecoder.decode(new byte[]{}, 63) + map1);
        // For one event id carrying one key, a string value is stored again as an Integer; one
        // entry is removed before parseInt runs, so a non-numeric value is caught and printed with
        // that entry already gone and no integer added.
        if (TextUtils.equals(id, StringDecoder2.decode(new byte[]{}, 27)) && map1.containsKey(StringDecoder.decode(new byte[]{}, 52))) {
            try {
                String value = (String) map1.get(StringDecoder2.decode(new byte[]{}, 196));
                map1.remove(StringDecoder.decode(new byte[]{}, 215));
                map1.put(StringDecoder2.decode(new byte[]{}, 114), Integer.parseInt(value));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // An empty map is sent as null, so the event goes out without attributes.
        if (map1.size() == 0) {
            MobclickAgent.onEventObject(context, id, null);
        } else {
            MobclickAgent.onEventObject(context, id, map1);
        }
    }

    @Override
    public void eventValue(Context context, String id, HashMap<String, String> map, int value) {
        // Unlike event, this method passes the map on without conversion.
        MobclickAgent.onEventValue(context, id, map, value);
    }

    @Override
    public void setFirstLaunchEvent(Context context, List<String> list) {
        MobclickAgent.setFirstLaunchEvent(context, list);
    }

    @Override
    public void setOpenGLContext(GL10 gl10) {

    }

    @Override
    public void setPlayerLevel(int level) {
        UMGameAgent.setPlayerLevel(level);
    }

    @Override
    public void startLevel(String level) {
        UMGameAgent.startLevel(level);
    }

    @Override
    public void finishLevel(String level, String modifier) {
        // finishLevel and failLevel drop the modifier; only the level name reaches UMGameAgent.
        UMGameAgent.finishLevel(level);

    }

    @Override
    public void failLevel(String level, String modifier) {
        UMGameAgent.failLevel(level);
    }

    @Override
    public void bonus(double coinAmount, int source) {
        UMGameAgent.bonus(coinAmount, source);
    }

    @Override
    public void bonus(String item, int amount, double priceInVirtualCurrency, int source) {
        UMGameAgent.bonus(item, amount, priceInVirtualCurrency, source);
    }

    @Override
    public void buy(String item, int amount, double priceInVirtualCurrency) {
        UMGameAgent.buy(item, amount, priceInVirtualCurrency);
    }

    @Override
    public void use(String item, int amount, double priceInVirtualCurrency) {
        UMGameAgent.use(item, amount, priceInVirtualCurrency);
    }

    @Override
    public void pay(double cash, double coin, int source) {
        // The caller's source code is mapped into the library's 1..99 range before it is reported.
        UMGameAgent.pay(cash, coin, convertPayType(source));
    }

    @Override
    public void pay(double cash, String item, int amount, double priceInVirtualCurrency, int source) {
        UMGameAgent.pay(cash, item, amount, priceInVirtualCurrency, convertPayType(source));
    }

    // Shifts the two known source ranges into 1..99; anything else becomes 1.
    private static int convertPayType(int payType) {
        // Worked values: 5 becomes 25, 29 becomes 49, 120 becomes 70, 149 becomes 99, and 0, 30 or
        // 150 become 1.
        int index;
        if (payType >= 1 && payType <= 29) {
            index = payType + 20;
        } else if (payType >= 100 && payType < 150) {
            index = payType + 50 - 100;
        } else {
            index = 1;
        }
        // The two branches above produce 21..99, so this bound only takes effect if their offsets
        // change.
        if (index <= 0 || index >= 100) {
            index = 1;
        }


        return index;
    }

}
