/*
 * Static facade that forwards game and app analytics calls to the AnalyticsDispatcher singleton
 * and keeps no state between calls. Event-style methods also pass whatever Activity the
 * ActivityHolder singleton returns at the moment of the call. Most methods are one-line
 * pass-throughs. logEventWithJson first parses a JSON string into a flat string map, and
 * trackFirstLaunch sends only the keys of its map.
 */
package com.sdk.stats;

import android.text.TextUtils;

import com.talmetec.hub.AnalyticsDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ads.sdk.ActivityHolder;

public final class StatsReporter{
    
    /**
     * jsonParams is forwarded as a raw string, whereas logEventWithJson parses it into a map
     * first.
     */
    public static void logEventWithValue(String str, String jsonParams){
        AnalyticsDispatcher.getInstance().event(ActivityHolder.getInstance().getActivity(), str, jsonParams);
    }
    
    public static void signInProfile(String profile){
        AnalyticsDispatcher.getInstance().profileSignIn(profile);
    }
    
    /**
     * Only the keys reach the dispatcher and the values are dropped. For example, {a=1, b=2} sends
     * the list [a, b] in HashMap iteration order, which is not specified. A null map throws
     * NullPointerException at keySet().
     */
    public static void trackFirstLaunch(HashMap<String, String> params){
        Set<String> keys = params.keySet();
        ArrayList<String> list = new ArrayList<String>();
        list.addAll(keys);
        AnalyticsDispatcher.getInstance().setFirstLaunchEvent(ActivityHolder.getInstance().getActivity(), list);
    }
    
    public static void signOutProfile(){
        AnalyticsDispatcher.getInstance().profileSignOff();
    }
    
    public  static void reportLevelFinish(String str, String jsonParam){
        AnalyticsDispatcher.getInstance().finishLevel(str, jsonParam);
    }
    
    public static void reportPageEnd(String profile){
        AnalyticsDispatcher.getInstance().onPageEnd(profile);
    }
    
    public static void signInProfileWithProvider(String str1, String str2){
        AnalyticsDispatcher.getInstance().profileSignIn(str1, str2);
    }
    
    public static void reportItemUse(String item, int amount, double value){
        AnalyticsDispatcher.getInstance().use(item, amount, value);
    }
    
    public static void reportLevelFail(String str1, String str2){
        AnalyticsDispatcher.getInstance().failLevel(str1, str2);
    }
    
    public static void reportPlayerLevel(int level){
        AnalyticsDispatcher.getInstance().setPlayerLevel(level);
    }
    
    public static void reportPurchase(String item, int count, double value){
        AnalyticsDispatcher.getInstance().buy(item, count, value);
    }
    
    public static void reportPayment(double value1, double value2, int currencyCode){
        AnalyticsDispatcher.getInstance().pay(value1, value2, currencyCode);
    }
    
    public static void logEventWithParams(String str, HashMap<String, String> params){
        AnalyticsDispatcher.getInstance().event(ActivityHolder.getInstance().getActivity(), str, params);
    }
    
    public static void reportPaymentDetailed(double value1, String str, int currencyCode, double value2, int amount){
        AnalyticsDispatcher.getInstance().pay(value1, str, currencyCode, value2, amount);
    }
    
    public static void logEventValue(String str, HashMap<String, String> params, int count){
        AnalyticsDispatcher.getInstance().eventValue(ActivityHolder.getInstance().getActivity(), str, params, count);
    }
    
    public static void reportLevelStart(String levelId){
        AnalyticsDispatcher.getInstance().startLevel(levelId);
    }
    
    public static void reportPageStart(String profile){
        AnalyticsDispatcher.getInstance().onPageStart(profile);
    }
    
    public static void logEvent(String str){
        AnalyticsDispatcher.getInstance().event(ActivityHolder.getInstance().getActivity(), str);
    }
    
    public static void reportBonusItem(String item, int count1, double value, int count2){
        AnalyticsDispatcher.getInstance().bonus(item, count1, value, count2);
    }
    
    public static void reportBonusCoins(double value, int count){
        AnalyticsDispatcher.getInstance().bonus(value, count);
    }
    
    public static void logEventWithJson(String str, String jsonParams){
        // A null or empty string logs nothing at all; it does not fall back to logEvent.
        if (TextUtils.isEmpty(jsonParams))return;
        // If parsing fails, the event is still logged with the pairs read before the failure,
        // which is none when the string is not valid JSON.
        HashMap<String, String> params = parseJsonParams(jsonParams);
        AnalyticsDispatcher.getInstance().event(ActivityHolder.getInstance().getActivity(), str, params);
    }
    
    /**
     * Flattens a top-level JSON object into String keys and values, and never returns null.
     * getString turns non-string values into text, so {"lv":3,"tag":{"x":1}} gives lv="3" and
     * tag="{\"x\":1}".
     */
    private static HashMap<String, String> parseJsonParams(String jsonStr){
        HashMap<String, String> map = new HashMap<String, String>();
        try{
            if (!TextUtils.isEmpty(jsonStr)){
                JSONObject jsonObj = new JSONObject(jsonStr);
                JSONArray jsonKeys = jsonObj.names();
                // names() is null for an empty object
                if (jsonKeys != null){
                    // Duplicate keys cannot arise here, because a JSONObject holds each name only
                    // once.
                    for (int i = 0; i < jsonKeys.length(); i++){
                        map.put(jsonKeys.getString(i), jsonObj.getString(jsonKeys.getString(i)));
                    }
                }
            }
        }catch (JSONException ex){
            // The error is only printed. The partly filled map is still returned, so callers never
            // see the JSONException.
            ex.printStackTrace();
        }
        return map;
    }
    
}
