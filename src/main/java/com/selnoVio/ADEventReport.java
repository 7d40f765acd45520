package com.selnoVio;

import com.google.extra.platform.Utils;
import com.melleTo.DataTJManagerNative;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CachedEventsCallback;
import unnamed.FlushEventsCallback;
import unnamed.PostEventsTask;

public class ADEventReport {

    static ADEventReport instance = new ADEventReport();
    public final JSONObject reportData = new JSONObject();
    final JSONObject pendingData = new JSONObject();
    public boolean reporting = false;
    boolean cacheLoaded = false;
    boolean shouldSend = false;

    public String eventFilePath = "";

    /**
     * 本地缓存文件目录
     */
    String eventDirPath = "";
    String tempFilePath = "";

    /**
     * 上报地址
     */
    static final String REPORT_URL = "/v4/pushads";

    String userLabel = "all";

    // 供外部回调类访问私有方法
    public static String doPostRequest(ADEventReport report, String url, String params) {
        return report.postRequest(url, params);
    }

    public static void doDeleteFile(ADEventReport report, String path) {
        report.deleteFile(path);
    }

    public void setUserLabel(String label) {
        this.userLabel = label;
        try {
            reportData.put("userLabel", this.userLabel);
            pendingData.put("userLabel", this.userLabel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static ADEventReport getInstance() {
        return instance;
    }

    public ADEventReport() {
        try {
            reportData.put("appid", Utils.get_appid());
            reportData.put("pid", Utils.get_prjid());
            reportData.put("lsn", Utils.get_lsn());
            reportData.put("channel", Utils.getChannel());
            reportData.put("imei", Utils.get_only_imei());
            reportData.put("oaid", Utils.get_oaid());
            reportData.put("ver", Utils.get_app_ver());
            reportData.put("userLabel", userLabel);
            //初始化一份
            pendingData.put("appid", Utils.get_appid());
            pendingData.put("pid", Utils.get_prjid());
            pendingData.put("lsn", Utils.get_lsn());
            pendingData.put("channel", Utils.getChannel());
            pendingData.put("imei", Utils.get_only_imei());
            pendingData.put("oaid", Utils.get_oaid());
            pendingData.put("ver", Utils.get_app_ver());
            pendingData.put("userLabel", userLabel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        eventDirPath = Utils.get_wrt_path() + "events/";
        eventFilePath = eventDirPath + System.currentTimeMillis();
        tempFilePath = eventFilePath + "temp";
        File dir = new File(eventDirPath);
        if (!dir.exists()) {
            dir.mkdir();
        }
    }

    void uploadCachedEvents() {
        File dir = new File(eventDirPath);
        if (!dir.exists()) {
            return;
        }
        String[] files = dir.list();
        if (files == null || files.length <= 0) {
            return;
        }
        for (String name : files) {
            String path = eventDirPath + name;
            String json = readFile(path);
            if (json == null) {
                continue;
            }
            postAsync(getReportUrl(), json, new CachedEventsCallback(this, path));
        }
    }

    public void addEvent(ADEvent event) {
        if (!this.cacheLoaded) {
            this.cacheLoaded = true;
            uploadCachedEvents();
        }
        try {
            JSONObject buffer = reportData;
            synchronized (pendingData) {
                synchronized (reportData) {
                    if (this.reporting) {
                        //正在上报中，数据上报到这里
                        buffer = pendingData;
                    } else if (pendingData.has("events") && pendingData.getJSONArray("events").length() > 0) {
                        JSONArray pendingEvents = pendingData.getJSONArray("events");
                        if (!reportData.has("events")) {
                            reportData.put("events", new JSONArray());
                        }
                        JSONArray events = reportData.getJSONArray("events");
                        for (int i = 0; i < pendingEvents.length(); i++) {
                            events.put(pendingEvents.getJSONObject(i));
                        }
                        pendingData.remove("events");
                        deleteFile(tempFilePath);
                    }
                    if (!buffer.has("events")) {
                        buffer.put("events", new JSONArray());
                    }
                    if (event != null) {
                        JSONArray events = buffer.getJSONArray("events");
                        events.put(event.toJson());
                        if (!event.eventName.contains("report") || events.length() >= 5) {
                            shouldSend = true;
                        }
                    }
                    if (this.reporting) {
                        writeFile(pendingData.toString(), tempFilePath);
                    } else {
                        writeFile(reportData.toString(), eventFilePath);
                    }
                }
            }
            if (!this.reporting) {
                flushEvents();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void flushEvents() {
        if (shouldSend) {
            shouldSend = false;
            this.reporting = true;
            try {
                if (pendingData.has("events") && pendingData.getJSONArray("events").length() > 0) {
                    JSONArray pendingEvents = pendingData.getJSONArray("events");
                    if (!reportData.has("events")) {
                        reportData.put("events", new JSONArray());
                    }
                    JSONArray events = reportData.getJSONArray("events");
                    for (int i = 0; i < pendingEvents.length(); i++) {
                        events.put(pendingEvents.getJSONObject(i));
                    }
                    pendingData.remove("events");
                    deleteFile(tempFilePath);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //开始上报
            String json = reportData.toString();
            postAsync(getReportUrl(), json, new FlushEventsCallback(this));
        }
    }

    /**
     * 上报异步请求
     */
    private void postAsync(final String url, String params, final NetResponseCallback listener) {
        final String param = params.trim();
        Thread thread = new Thread(new PostEventsTask(this, url, param, listener));
        thread.start();
    }

    public void reportADEvent(String adID, String adType, String openType, String adPositionName, int actionType, int loadStatus, String extend) {
        String eventName = "";
        if (actionType == 0) {
            eventName = loadStatus == 0 ? "reportFail" : "reportSuccess";
        } else if (actionType == 1) {
            eventName = "show";
        } else if (actionType == 2) {
            eventName = "clicked";
        } else if (actionType == -1) {
            //自展示
            eventName = "selfShow";
        }else {
            return;
        }
        reportADEvent(adID, adType, openType, adPositionName, eventName, extend);
    }

    public void reportADEvent(String adID, String adType, String openType, String adPositionName, String eventName, String extend) {
        if (eventName.equals("show")) {
            DataTJManagerNative.adShowTJ(adID, adPositionName, adType, extend);
        } else if (eventName.equals("clicked")) {
            DataTJManagerNative.adClickTJ(adID, adPositionName, adType, extend);
        }else if (eventName.equals("selfShow")) {
            DataTJManagerNative.adSelfShowTJ(adID, adPositionName, adType, extend);
        }

        //过滤banner广告统计
        if (openType.equals("banner")) {
            return;
        }

        EvtevelLog.i("WBTJ", "eventName = " + eventName + " , adPositionName = " + adPositionName);
        addEvent(new ADEvent(eventName, adID, adPositionName, adType, openType, extend));
    }

    String getReportUrl() {
        return EvtevelReport.reportHost() + REPORT_URL;
    }

    /**
     * 发送请求
     */
    private String postRequest(String url, String params) {
        HttpURLConnection con = null;
        StringBuilder builder = new StringBuilder();
        try {
            URL httpUrl = new URL(url);
            con = (HttpURLConnection) httpUrl.openConnection();
            con.setRequestMethod("POST");
            con.setRequestProperty("Content-Type", "application/octet-stream");
            con.setUseCaches(false);
            con.setDoOutput(true);
            con.setDoInput(true);
            con.setConnectTimeout(10 * 1000);
            con.setReadTimeout(10 * 1000);

            con.connect();
            //Make output stream and send data
            DataOutputStream dos = new DataOutputStream(con.getOutputStream());

            dos.write(params.getBytes("UTF-8"));
            dos.flush();
            dos.close();

            if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {

                InputStreamReader in = new InputStreamReader(con.getInputStream(), "UTF-8");
                BufferedReader reader = new BufferedReader(in);
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line).append("\n");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
        return builder.toString();
    }

    private String readFile(String path) {
        try {
            File f = new File(path);
            if (f.exists()) {
                FileInputStream fin = new FileInputStream(path);
                byte[] buffer = new byte[fin.available()];
                fin.read(buffer);
                return new String(buffer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void writeFile(String content, String path) {
        try {
            FileOutputStream fos = new FileOutputStream(path);
            fos.write(content.getBytes());
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteFile(String path) {
        File f = new File(path);
        if (f.exists()) {
            f.delete();
        }
    }

    public class ADEvent {
        String eventName = "";
        String adId = "";
        String adPosition = "";
        String adType = "";
        String openType = "";
        String param = "";
        String timeStamp = "" + System.currentTimeMillis();

        ADEvent(String eventid, String ad_sid, String positionid, String type, String open, String ext) {
            eventName = eventid;
            adId = ad_sid;
            adPosition = positionid;
            adType = type;
            openType = open;
            param = ext;
        }

        public JSONObject toJson() {
            JSONObject result = new JSONObject();
            try {
                result.put("event_name", eventName);
                result.put("ad_sid", adId);
                result.put("ad_pos", adPosition);
                result.put("ad_type", adType);
                result.put("open_type", openType);
                result.put("param", param);
                result.put("timeStamp", timeStamp);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return result;
        }

        public String toJsonString() {
            return toJson().toString();
        }
    }

    public interface NetResponseCallback {
        void onResult(String result);
    }
}
