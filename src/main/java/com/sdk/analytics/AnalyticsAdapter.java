/*
 * Adapts the AdBridge interface to the Umeng analytics SDK. Two overrides forward numbers straight
 * to UMGameAgent.pay, and isAdReady initialises AnalyticsHelper. reportEventWithParams does the
 * main work: it copies the caller's parameters into a map and adds device and package details from
 * DeviceInfo. It then converts the map with AnalyticsHelper and sends one or more MobclickAgent
 * events, depending on whether the event name matches a level name. The remaining callbacks are
 * empty, so no state carries between calls.
 */
package com.sdk.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.app.market.DeviceInfo;

import app.ad.store.AdBridge;
import app.asset.cache.Logger2;
import app.ad.tracking.helper.AnalyticsHelper;
import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;

import java.util.HashMap;

public class AnalyticsAdapter extends AdBridge {
    private static final String EMPTY_KEY = null;


    @Override
    public void setLocation(double v, double v2, int i) {
        // Passes the three arguments unchanged to the three-argument UMGameAgent.pay overload;
        // nothing is checked here.
        UMGameAgent.pay(v, v2, i);
    }

    @Override
    public boolean isAdReady(Context context) {
        Logger2.log(StringDecoder.decode(new byte[]{},211),StringDecoder.decode(new byte[]{},141));
        // AnalyticsHelper is initialised on every call, and the result is true whatever init does,
        // so callers get no real readiness signal.
        AnalyticsHelper.init(context);
        return true;
    }

    @Override
    public void loadBanner(double v, String s, int i, double v2, int i2) {
        UMGameAgent.pay(v, s, i, v2, i2);
    }

    @Override
    public void reportEventWithParams(Context context, String eventName, HashMap<String, String> map) {
        // eventName and map must be non-null, because eventName.equals and map.keySet below
        // dereference them.
        Logger2.log(StringDecoder2.decode(new byte[]{},222),StringDecoder.decode(new byte[]{},126)+eventName);

        HashMap<String, Object> paramsUmeng = new HashMap<>();
        // Stays empty when eventName matches none of the six constants below, which later selects
        // the plain single-event path.
        String acceptLevelName = "";

        if (eventName.equals(StringDecoder.decode(new byte[]{},3))) {
            acceptLevelName = StringDecoder.decode(new byte[]{},241);
        } else if (eventName.equals(StringDecoder2.decode(new byte[]{},135))) {
            acceptLevelName = StringDecoder.decode(new byte[]{},171);
        } else if (eventName.equals(StringDecoder2.decode(new byte[]{},199))) {
            acceptLevelName = StringDecoder.decode(new byte[]{},108);
        } else if (eventName.equals(StringDecoder.decode(new byte[]{},63))) {
            acceptLevelName = StringDecoder2.decode(new byte[]{},224);
        } else if (eventName.equals(StringDecoder.decode(new byte[]{},244))) {
            acceptLevelName = StringDecoder2.decode(new byte[]{},201);
        } else if (eventName.equals(StringDecoder.decode(new byte[]{},131))) {
            acceptLevelName = StringDecoder.decode(new byte[]{},187);
        }


        for (String key : map.keySet()) {
            // This one key is skipped entirely and never forwarded to Umeng.
            if (StringDecoder2.decode(new byte[]{},55).equals(key)) {
                continue;
            }
            String value = map.get(key);
            // Matching keys are sent as numbers when the value parses, otherwise as text
            if (key.contains(StringDecoder2.decode(new byte[]{},188)) && !TextUtils.isEmpty(value)) {
                // Example: value "12" is stored as Integer 12, while "12a" makes Integer.valueOf
                // throw and is stored as the original string.
                int intValue = 0;
                try {
                    intValue = Integer.valueOf(value);
                    paramsUmeng.put(key, intValue);
                } catch (Exception e) {
                    paramsUmeng.put(key, value);
                }
            } else {
                paramsUmeng.put(key, value);
            }
        }
        paramsUmeng.put(StringDecoder.decode(new byte[]{},26), DeviceInfo.getPackageName());
        paramsUmeng.put(StringDecoder2.decode(new byte[]{},104), DeviceInfo.getPackageInfoString());
        String hashedDeviceId = DeviceInfo.getHashedDeviceId();
        paramsUmeng.put(StringDecoder.decode(new byte[]{},229), hashedDeviceId);
        // Channel and stored token are added only when non-empty, so a missing value leaves its
        // key out of the map altogether.
        if (!TextUtils.isEmpty(DeviceInfo.getDefaultChannel())) {
            paramsUmeng.put(StringDecoder2.decode(new byte[]{},177), DeviceInfo.getDefaultChannel());
        }
        if (!TextUtils.isEmpty(DeviceInfo.readStoredToken())) {
            paramsUmeng.put(StringDecoder.decode(new byte[]{},100), DeviceInfo.readStoredToken());
        }
        Logger2.log(StringDecoder.decode(new byte[]{},231), StringDecoder.decode(new byte[]{},253)+eventName+StringDecoder.decode(new byte[]{},71)+acceptLevelName+StringDecoder.decode(new byte[]{},35)+ paramsUmeng.toString());
        // Every Umeng call below sends this converted map rather than paramsUmeng itself.
        HashMap paramsString = AnalyticsHelper.convertParams(paramsUmeng);
        if (acceptLevelName.length() > 0) {
            // Only these three event names get an extra event, whose name joins a prefix, a value
            // from map and the level name; a missing map entry is concatenated as the text null.
            if (eventName.equals(StringDecoder2.decode(new byte[]{},146)) || eventName.equals(StringDecoder.decode(new byte[]{},11)) || eventName.equals(StringDecoder2.decode(new byte[]{},51))) {
                String acceptEventName = StringDecoder.decode(new byte[]{},3) + map.get(StringDecoder.decode(new byte[]{},227)) + StringDecoder2.decode(new byte[]{},234) + acceptLevelName;
                MobclickAgent.onEventObject(context, acceptEventName, paramsString);
            }

            String customerEventName = StringDecoder2.decode(new byte[]{},104) + map.get(StringDecoder2.decode(new byte[]{},4)) + StringDecoder.decode(new byte[]{},2);
            String customerId = map.get(StringDecoder.decode(new byte[]{},52));
            // When the level name contains this substring, the id taken from map is replaced by a
            // fixed constant before the event name is completed.
            if (acceptLevelName.contains(StringDecoder.decode(new byte[]{},70))) {
                customerId = StringDecoder.decode(new byte[]{},247);
            }
            customerEventName += customerId + StringDecoder2.decode(new byte[]{},122) + acceptLevelName;
            // Sent for every matched level name, so each of the three names above produces two
            // Umeng events per call.
            MobclickAgent.onEventObject(context, customerEventName, paramsString);
        } else {
            // Unmatched names are sent under their own name with the same converted parameters.
            MobclickAgent.onEventObject(context, eventName, paramsString);
        }
    }

    /**
     * Left empty, so label-style events reach Umeng only if the caller uses reportEventWithParams
     * instead.
     */
    @Override
    public void trackEvent(Context context, String eventName, String label) {
    }

    /**
     * These Activity, page and result callbacks satisfy AdBridge but tell Umeng nothing about
     * create, resume, pause or destroy.
     */
    @Override
    public void onCreateAd(Activity activity) {

    }

    @Override
    public void onResumeAd(Activity activity) {

    }

    @Override
    public void onPauseAd(Activity activity) {

    }

    @Override
    public void onDestroyAd(Activity activity) {

    }

    @Override
    public void openAdPage(Context context, String url) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int code, Intent data) {
    }

}
