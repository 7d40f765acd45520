package com.talmetec.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static com.dorvebex.StartTest.idle;

import android.app.Instrumentation;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dorvebex.DorveBexActivity;
import com.dorvebex.StartTest;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The game's analytics calls through DorveBexActivity reach the Umeng adapter (the stand-in records each
 * call) and ReportManager, which posts them to the report server (report_host, here a local server).
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    private HttpServer server;
    private final List<JSONObject> received = new CopyOnWriteArrayList<>();
    private final AtomicInteger failures = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        server = StartTest.localServer();
        HttpHandler collect = exchange -> {
            if (failures.getAndUpdate(n -> Math.max(0, n - 1)) > 0) {
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
                return;
            }
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                JSONArray events = new JSONObject(body.toString("UTF-8")).getJSONArray("events");
                for (int i = 0; i < events.length(); i++) {
                    received.add(events.getJSONObject(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        };
        server.createContext("/report", collect);
        server.createContext("/v4/pushads", collect);
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void customEventReachesUmengAndTheReportServerWithItsParameters() throws Exception {
        DorveBexActivity activity = StartTest.start();
        MobclickAgent.calls.clear();
        activity.TJCustomEvent("level_up");
        HashMap<String, String> map = new HashMap<>();
        map.put("level", "3");
        activity.TJCustomEvent("level_up_map", map);
        activity.TJCustomEvent("level_up_label", "5");
        // value -1 of the JSON form is a custom event too
        activity.TJEventValue("level_up_json", "{\"level\":\"4\"}", -1);
        idle();

        assertEquals(1, count("onEventObject level_up null"));
        assertEquals(1, count("onEventObject level_up_map {level=3}"));
        assertEquals(1, count("onEventObject level_up_label {level_up_label=5}"));
        assertEquals(1, count("onEventObject level_up_json {level=4}"));
        assertEquals("{}", arrived("event", "level_up").getJSONObject("params").toString());
        assertEquals("3", arrived("event", "level_up_map").getJSONObject("params").getString("level"));
        assertEquals("5", arrived("event", "level_up_label").getJSONObject("params").getString("level_up_label"));
        assertEquals("4", arrived("event", "level_up_json").getJSONObject("params").getString("level"));
        // the behaviour SDK keeps its own copy, once
        assertEquals("3", arrived("behavior", "level_up_map").getJSONObject("params").getString("level"));
    }

    @Test
    public void levelsReachUMGameAgentAndRecordLevel() throws Exception {
        DorveBexActivity activity = StartTest.start();
        MobclickAgent.calls.clear();
        activity.startLevel("7");
        activity.finishLevel("7", "win");
        activity.failLevel("8", "timeout");
        idle();

        assertEquals(1, count("startLevel 7"));
        assertEquals(1, count("finishLevel 7"));
        assertEquals(1, count("failLevel 8"));
        List<JSONObject> levels = arrivedAll("level", "7", 2);
        assertEquals(0, levels.get(0).getJSONObject("params").getInt("state"));
        assertEquals(1, levels.get(1).getJSONObject("params").getInt("state"));
        assertEquals("win", levels.get(1).getJSONObject("params").getString("desc"));
        JSONObject failed = arrived("level", "8").getJSONObject("params");
        assertEquals(-1, failed.getInt("state"));
        assertEquals("timeout", failed.getString("desc"));
    }

    @Test
    public void payReachesThePayEventWithTheSourceMappedInto1To99() {
        DorveBexActivity activity = StartTest.start();
        MobclickAgent.calls.clear();
        activity.TJPay(6.0, 60.0, 5);
        activity.TJPay("30", "300", 106);
        activity.TJPay(1.0, 10.0, 200);
        activity.TJPayAndBuy(12.0, "gem", 2, 60.0, 0);
        idle();

        assertEquals(1, count("pay 6.0 60.0 25"));
        assertEquals(1, count("pay 30.0 300.0 56"));
        assertEquals(1, count("pay 1.0 10.0 1"));
        assertEquals(1, count("pay 12.0 gem 2 60.0 1"));
    }

    @Test
    public void reportCarriesCommonParametersAndAccountAndIsKeptWhenAPostFails() throws Exception {
        DorveBexActivity activity = StartTest.start();
        activity.setCommonParameter("{\"server\":\"s1\",\"vip\":2}");
        activity.setAccountId("acc-42");
        activity.setTjParameter("role-a");
        failures.set(1);
        activity.TJCustomEvent("report_kept");
        idle();
        StartTest.waitFor(() -> failures.get() == 0);
        Thread.sleep(300);
        activity.TJCustomEvent("report_next");
        idle();

        JSONObject kept = arrived("event", "report_kept");
        assertEquals("s1", kept.getJSONObject("common").getString("server"));
        assertEquals(2, kept.getJSONObject("common").getInt("vip"));
        assertEquals("acc-42", kept.getString("account"));
        assertEquals("role-a", kept.getString("custom"));
        // nothing lost or sent twice: the failed post went again with the next one
        arrived("behavior", "report_kept");
        arrived("event", "report_next");
    }

    @Test
    public void pauseAndResumeReachTheAdaptersOncePerEvent() throws Exception {
        DorveBexActivity activity = StartTest.start();
        MobclickAgent.calls.clear();
        received.clear();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        idle();
        assertEquals(1, count("onPause"));
        assertEquals(1, arrivedAll("lifecycle", "pause", 1).size());

        instrumentation.callActivityOnResume(activity);
        idle();
        assertEquals(1, count("onResume"));
        assertEquals(1, arrivedAll("lifecycle", "resume", 1).size());
        assertEquals(1, count("onPause"));
    }

    @Test
    public void selfShownAdReachesTheAdEventServerWithItsTextIntact() throws Exception {
        DorveBexActivity activity = StartTest.start();
        activity.exposure("natBanner", "自展示");
        StartTest.waitFor(() -> received.stream().anyMatch(e -> "selfShow".equals(e.optString("event_name"))));

        JSONObject event = received.stream().filter(e -> "selfShow".equals(e.optString("event_name"))).findFirst().get();
        assertEquals("natBanner", event.getString("ad_pos"));
        assertEquals("自展示", event.getString("param"));
    }

    private static int count(String call) {
        int n = 0;
        for (String c : MobclickAgent.calls) {
            if (c.equals(call)) {
                n++;
            }
        }
        return n;
    }

    // The one event of this type and name the server received (waits for it, then for any late copy).
    private JSONObject arrived(String type, String name) throws Exception {
        List<JSONObject> found = arrivedAll(type, name, 1);
        assertEquals(type + " " + name + " " + found, 1, found.size());
        return found.get(0);
    }

    private List<JSONObject> arrivedAll(String type, String name, int atLeast) throws Exception {
        StartTest.waitFor(() -> matching(type, name).size() >= atLeast);
        Thread.sleep(500);
        idle();
        return matching(type, name);
    }

    private List<JSONObject> matching(String type, String name) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject event : received) {
            if (type.equals(event.optString("type")) && name.equals(event.optString("event"))) {
                found.add(event);
            }
        }
        found.sort((a, b) -> Long.compare(a.optLong("time"), b.optLong("time")));
        return found;
    }

}
