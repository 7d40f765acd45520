package com.selnoVio;

import android.os.Build;
import android.util.ArrayMap;

import app.asset.cache.Base642;
import com.google.extra.platform.Utils;

import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventPostThread;
import unnamed.NetRequestTask;

public class EvtevelReport {

    static final int POINT_APP_START = -1;
    static final int POINT_APP_CREATE = 0;
    static final int POINT_ACTIVITY_CREATE = 1;
    static final int POINT_LAUNCH_ACTIVITY = 2;
    static final int POINT_EXTRA = 3;
    private static final int POINT_NONE = -2;

    private static final int MAX_RETRY_COUNT = 3;
    private static final int MAX_TIME_MS = 600000;
    private static final int TIME_UNIT_MS = 100;

    static final String EVENT_POINT_URL = "/v3/eventpostpoint";
    static final String LOG_TAG = "DNReport";

    static final String DEFAULT_IMEI = "000";

    private static int currentPoint = POINT_NONE;
    private static long startTime = 0;

    public static interface NetResponseCallback {
        void onResult(String result);
    }

    public static void reportPoints(int point) {
        if (point <= currentPoint) return;
        currentPoint = point;
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
        String event = "";
        switch (currentPoint) {
            case POINT_APP_START:
                event = "app_start";
                break;
            case POINT_APP_CREATE:
                event = "sdk_application_create";
                break;
            case POINT_ACTIVITY_CREATE:
                event = "sdk_start_activity_create";
                break;
            case POINT_LAUNCH_ACTIVITY:
                event = "sdk_launch_activity";
                break;

        }
        if (event.length() > 0) {
            Map<String, String> params = new ArrayMap<>(1);
            params.put("cpu", Build.CPU_ABI);
            long time = System.currentTimeMillis() - startTime;
            if (time > MAX_TIME_MS) {
                time = MAX_TIME_MS;
            } else if (time < 0) {
                time = -1;
            } else {
                time = time / TIME_UNIT_MS * TIME_UNIT_MS;
            }
            params.put("times", time + "");
            if (event.equals("sdk_start_activity_create")) {
                reportEvent("app_start_show", params);
            }
            reportEvent(event, params);
        }
    }

    public static void reportEvent(String event) {
        reportEvent(event, event);
    }

    public static void reportEvent(String event, String value) {
        Map<String, String> params = new ArrayMap<>(1);
        params.put(event, value);
        reportEvent(event, params);
    }

    public static void reportEvent(String event, Map<String, String> params) {

        EvtevelLog.d(LOG_TAG, "reportEvent  eventId ： " + event);
        JSONObject object = new JSONObject();
        try {

            String pid = Utils.get_prjid();
            String lsn = "" + Utils.get_uuid_lsn();
            String appid = Utils.get_appid();

            object.put("pid", pid);
            object.put("lsn", lsn);
            object.put("appid", appid);
            object.put("imei", DEFAULT_IMEI);
            object.put("eventId", event);              //事件id

            object.put("sign", signEvent(event));     //签名

            JSONObject value = new JSONObject();

            Set<Entry<String, String>> entries = params.entrySet();
            for (Entry<String, String> entry : entries) {
                value.put(entry.getKey(), entry.getValue());
            }


            object.put("params", value);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        //上报
        postInBackground(reportHost() + EVENT_POINT_URL, Base642.encode(object.toString().getBytes()));
    }

    // The report server, from the manifest meta-data report_host (runs and tests point it at this machine).
    static String reportHost() {
        return Utils.metaData("report_host");
    }

    //签名
    private static String signEvent(String event) {
        String pid = Utils.get_prjid();
        String lsn = "" + Utils.get_uuid_lsn();
        String appid = Utils.get_appid();
        String imei = DEFAULT_IMEI;
        String key = "YOUR_SIGN_KEY";

        String content = lsn + appid + pid + imei + event + key;

        return MD5Util.MD5Encode(content);
    }

    private static void postInBackground(final String url, final String param) {
        new EventPostThread(url, param).start();
    }

    public static void net(String url, NetResponseCallback callback) {
        new Thread(new NetRequestTask(url, callback)).start();
    }

    public static void reportADEvent(String adID, String adType, String openType, String adPositionName, int actionType, int loadStatus, String extend) {
        //开始加载不上报
        if (actionType != 0 || loadStatus != 2) {
            ADEventReport.getInstance().reportADEvent(adID, adType, openType, adPositionName, actionType, loadStatus, extend);
        }
        if (EvtevelLoader.mDataTJManager != null && adPositionName.equals("splash") && actionType == 0) {
            String status = "";
            if (loadStatus == 0) {
                //加载失败
                status = "fail";
            } else if (loadStatus == 1) {
                //加载成功
                status = "success";
            }else {
                status = "load";
            }
            EvtevelLoader.mDataTJManager.adReport(adID, adPositionName, adType, status, "");
        }
    }
}
