/*
 * Fetches the splash ad configuration over HTTP and caches the raw response in SharedPreferences.
 * run() opens a POST connection to the given URL. Only on status 200 does it read the body, log
 * it, store it under "config" in the "evtevel_adCfg2" preferences and report the
 * sdk_splash_cfg_resp_new event. Any other status leaves the cached value untouched, and I/O
 * errors are printed and swallowed. It blocks on network I/O, so it must not run on the Android
 * main thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.selnoVio.EvtevelLog;
import com.selnoVio.EvtevelReport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 从服务器获取开屏广告配置
 */
public final class SplashConfigFetcher implements Runnable {
    final String url;
    final Context context;

    public SplashConfigFetcher(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setDoInput(true);
            // Connecting may wait up to 5 s and each read up to 3 s; a timeout raises an
            // IOException that is caught below.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(3000);
            conn.setRequestMethod("POST");

            if (conn.getResponseCode() == 200) {
                InputStream is = conn.getInputStream();
                StringBuilder sb = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, "utf-8"));
                String line;
                // readLine strips line terminators, so a multi-line body is stored joined without
                // newlines.
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                reader.close();

                String body = sb.toString();
                EvtevelLog.i("SplashManager", "getNetSplashConfig  s_body = " + body);

                // 保存到本地
                SharedPreferences prefs = context.getSharedPreferences("evtevel_adCfg2", Context.MODE_PRIVATE);
                // apply() writes asynchronously, and each successful fetch overwrites the previous
                // config wholesale, even with an empty body.
                prefs.edit().putString("config", body).apply();

                // 上报成功
                EvtevelReport.reportEvent("sdk_splash_cfg_resp_new");
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
