/*
 * Sends analytics events through EventTracker and fetches URLs off the calling thread. report,
 * reportSingle and reportInternal all funnel into one tracking call after copying the parameters
 * into a fresh map. trackStage accepts only increasing stage numbers, maps the known ones to event
 * names, and attaches the rounded time since the first accepted stage. It can also send one extra
 * event guarded by an int read from MmkvStore. The static fields firstStartTime and lastStage
 * carry this state between trackStage calls. fetch runs on the AdConfig executor and delivers its
 * result through Callback.
 */
package app.ads.sdk;

import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.evtelin.EventTracker;

import java.util.HashMap;
import java.util.Map;

import app.http.client.config.HttpClient;
import app.http.client.config.Response;
import app.image.loader.executor.task.AdConfig;
import app.asset.cache.Logger2;
import app.asset.cache.MmkvStore;
import app.ad.store.UsageTimer;
import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;

public final class StatsReporter {

    /**
     * Set by the first trackStage call that passes the stage check; 0 means no stage has been
     * accepted yet.
     */
    public static long firstStartTime;

    /**
     * Highest stage accepted so far; starting at -1 lets any stage of 0 or more through first.
     */
    public static int lastStage = -1;

    public static void report(String key, Map<String, String> map) {
        reportInternal(key, map, false);
    }

    // Requests the url in the background and hands the response body (or "" on failure) to the callback.
    public static void fetch(final String url, final Callback callback) {
        String log = StringDecoder2.decode(new byte[]{}, 137) + url;
        Logger2.d(StringDecoder.decode(new byte[]{}, 145), log);
        AdConfig.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the executor thread, so the callback is invoked there too. Only status
                // 200 counts as success.
                Response result = HttpClient.getInstance().get(url);
                if (result.code == 200) {
                    String message = StringDecoder.decode(new byte[]{}, 95) + result.text;
                    Logger2.d(StringDecoder2.decode(new byte[]{}, 218), message);
                    Callback listener = callback;
                    if (listener != null) {
                        listener.onResult(result.text);
                    }
                } else {
                    Callback listener = callback;
                    if (listener != null) {
                        listener.onResult("");
                    }
                    Logger2.d(StringDecoder2.decode(new byte[]{}, 65), StringDecoder.decode(new byte[]{}, 64));
                }
            }
        });
    }

    public static void reportSingle(String key, String value) {
        // A one-entry map, so the key serves as both the event id and the parameter name.
        Map<String, String> map = new ArrayMap<>(1);
        map.put(key, value);
        report(key, map);
    }

    public static long getFirstStartTime(){
        return firstStartTime;
    }

    public static void reportInternal(String key, Map<String, String> map, boolean isNow) {
        // The tracker receives its own HashMap copy, and a null map results in an empty parameter
        // set.
        HashMap<String, String> hashMap = new HashMap<>();
        if (map != null) {
            for (String k : map.keySet()) {
                hashMap.put(k, map.get(k));
            }
        }

        String log = StringDecoder2.decode(new byte[]{}, 24) + key;
        Logger2.d(StringDecoder2.decode(new byte[]{}, 14), log);

        String eventId = key;

        EventTracker.trackEventWithParams(eventId, hashMap);


    }


    public static void report(final String key) {
        // Sends the key as the event id and as the parameter value, e.g. report("x") tracks event
        // x with {x=x}.
        reportSingle(key, key);
    }

    public static void trackStage(int stage) {
        // Stages must strictly increase; after stage 2 is accepted, later calls with 1 or 2 do
        // nothing.
        if (stage <= lastStage) {
            return;
        }
        lastStage = stage;

        // The first accepted stage sets the baseline, so its times value is 0.
        if (firstStartTime == 0)
            firstStartTime = System.currentTimeMillis();

        String eventId = null;
        switch (lastStage) {
            case 1:
                eventId = "sdk_application_create";
                break;
            case 2:
                eventId = "sdk_start_activity_create";
                break;
            case 3:
                eventId = "sdk_launch_activity";
                break;

            // Unknown stages still update lastStage and the baseline but send no event.
            default:
                eventId = "";
                break;
        }

        if (eventId != null && eventId.length() > 0) {
            Map<String, String> map = new ArrayMap<>(1);
            String os = Build.CPU_ABI;
            map.put("cpu", os);
            long timeInter =  System.currentTimeMillis() - firstStartTime;
            // Elapsed time is capped at 600000 ms and set to -1 if the clock went backwards.
            // Otherwise it is rounded down to 100 ms, e.g. 1234 becomes 1200.
            if(timeInter > 600000)
                timeInter = 600000;
            else if(timeInter < 0){
                timeInter =  -1;
            }else{
                timeInter = (timeInter / 100) * 100;
            }
            String value = "" + timeInter;
            map.put("times", value);
            // Stage 2 also sends app_start_show with the same map before its own event.
            if (eventId.equals("sdk_start_activity_create")) {
                report("app_start_show", map);
            }
            report(eventId, map);

            // Fires only when the stored int reads 0. It then stores 1 and sends an event carrying
            // the UsageTimer elapsed milliseconds as a string.
            if (TextUtils.equals(eventId,
                    StringDecoder2.decode(new byte[]{}, 213)) && MmkvStore.getInt(StringDecoder2.decode(new byte[]{}, 73), 0) == 0) {
                HashMap<String, String> hash = new HashMap<>();
                String usage = "" + UsageTimer.sharedInstance().getElapsedMillis();
                hash.put(StringDecoder2.decode(new byte[]{}, 217), usage);
                MmkvStore.putInt(StringDecoder2.decode(new byte[]{}, 161), 1);
                report(StringDecoder.decode(new byte[]{}, 122), hash);
            }
        }
    }


    /**
     * Receives the fetch result on the executor thread; an empty string means the response code
     * was not 200.
     */
    public interface Callback {
        void onResult(String result);
    }
}
