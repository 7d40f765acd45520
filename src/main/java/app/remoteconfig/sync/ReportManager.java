package app.remoteconfig.sync;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.ads.sdk.ActivityHolder;
import app.asset.cache.DeviceUtils;
import app.asset.cache.Logger2;
import app.http.client.config.HttpClient;
import app.http.client.config.Response;
import app.image.loader.executor.task.AdConfig;

/**
 * The in-house reporter that the analytics adapters call. Each event is kept with the common parameters, the custom
 * parameter, the account and the session, and once init() has run the kept events are posted as JSON
 * ({"events":[...]}) to {report_host}/report, report_host being the manifest meta-data (a run or test points it at
 * this machine). Without a host the events stay kept; a failed post keeps them for the next one.
 */
public class ReportManager {
    private static final String TAG = "ReportManager";
    private static ReportManager sInstance;

    private final List<JSONObject> pending = new ArrayList<>();
    private final Map<String, Object> commonParams = new HashMap<>();
    private Context context;
    private String customParam = "";
    private String account = "";
    private String session = "";
    private boolean ready;

    public static synchronized ReportManager instance() {
        if (sInstance == null) {
            sInstance = new ReportManager();
        }
        return sInstance;
    }

    public void attach(Application application) {
        context = application;
    }

    // From here on the kept events are sent.
    public void init() {
        if (context == null) {
            context = ActivityHolder.getInstance().getContext();
        }
        ready = true;
        flush();
    }

    public void initSdk() {
        init();
    }

    public void startSession() {
        session = UUID.randomUUID().toString();
    }

    public void resume(Activity activity) {
        record("lifecycle", "resume", pageOf(activity));
    }

    public void pause(Activity activity) {
        record("lifecycle", "pause", pageOf(activity));
    }

    public void destroy() {
        record("lifecycle", "destroy", null);
    }

    public synchronized void setCommonParams(Map<String, Object> params) {
        if (params != null) {
            commonParams.putAll(params);
        }
    }

    public void setCustomParam(String value) {
        customParam = value == null ? "" : value;
    }

    public void setAccount(String accountId) {
        account = accountId == null ? "" : accountId;
    }

    public void sendEvents(String eventName, Map<String, Object> params) {
        record("event", eventName, params);
    }

    public void report(String eventName, HashMap<String, String> params) {
        record("behavior", eventName, params);
    }

    public void uploadCrash(String reason, HashMap<String, Object> data) {
        record("crash", reason, data);
    }

    public void uploadRealTime(String eventName, HashMap<String, Object> data) {
        record("realtime", eventName, data);
    }

    // state: 0 start, 1 finish, -1 fail
    public void recordLevel(int state, String level, String desc) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("state", state);
        params.put("level", level);
        params.put("desc", desc);
        record("level", level, params);
    }

    private static Map<String, Object> pageOf(Activity activity) {
        HashMap<String, Object> params = new HashMap<>();
        if (activity != null) {
            params.put("page", activity.getLocalClassName());
        }
        return params;
    }

    private void record(String type, String name, Map<String, ?> params) {
        try {
            JSONObject record = new JSONObject();
            record.put("type", type);
            record.put("event", name);
            record.put("params", new JSONObject(params == null ? new HashMap<String, Object>() : params));
            record.put("custom", customParam);
            record.put("account", account);
            record.put("session", session);
            record.put("time", System.currentTimeMillis());
            synchronized (this) {
                record.put("common", new JSONObject(commonParams));
                pending.add(record);
            }
            Logger2.d(TAG, record.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        flush();
    }

    // Posts the kept events in one request in the background.
    private void flush() {
        if (!ready || context == null) {
            return;
        }
        final String host = DeviceUtils.getMetaDataString(context, "report_host");
        final JSONArray events;
        synchronized (this) {
            if (host.isEmpty() || pending.isEmpty()) {
                return;
            }
            events = new JSONArray(pending);
            pending.clear();
        }
        AdConfig.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String body = "{\"events\":" + events + "}";
                Response response = HttpClient.getInstance().postString(host + "/report", body);
                if (response.code != 200) {
                    Logger2.w(TAG, "post failed " + response.code + ", kept " + events.length());
                    synchronized (ReportManager.this) {
                        for (int i = 0; i < events.length(); i++) {
                            pending.add(events.optJSONObject(i));
                        }
                    }
                }
            }
        });
    }
}
