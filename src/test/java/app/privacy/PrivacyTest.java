package app.privacy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static com.dorvebex.StartTest.idle;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dialog.DialogActivity;
import com.dorvebex.DorveBexActivity;
import com.dorvebex.StartTest;
import com.fy.tjxd.mi.R;
import com.google.extra.config.Agreement;
import com.google.psoffers.MMKVUtils;
import com.norravik.AgeNoticeActivity;
import com.renbetix.PromoDialogActivity;
import com.selnobex.WebPageActivity;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.asset.cache.MmkvStore;
import app.deeplink.lifecycle.AdParamCache;
import app.deeplink.lifecycle.InputDialog;
import app.display.screen.cutout.download.AppContextHolder;
import app.ui.dialog.AgreementDialog;

/** The privacy gate of the splash, agreement and policy pages, links, notices, feedback and downloads. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {

    private static final String HOST = "http://127.0.0.1:8089";
    private static final String AGREEMENT_URL = HOST + "/agreement.html";
    private static final String POLICY_URL = HOST + "/policy.html";
    private static final String CONFIG = "{\"agreementUrl\":\"" + AGREEMENT_URL + "\",\"policyUrl\":\"" + POLICY_URL + "\"}";
    private static final byte[] APK = new byte[20000];

    static {
        for (int i = 0; i < APK.length; i++) {
            APK[i] = (byte) (i * 31);
        }
    }

    private final Application application = RuntimeEnvironment.getApplication();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    /** Records the download progress events the worker posts. */
    public static class Progress {
        final List<AppContextHolder> events = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onEvent(AppContextHolder event) {
            events.add(event);
        }
    }

    @Before
    public void setUp() throws Exception {
        // A fresh process: these singletons keep the previous test's Application and agreement state.
        PrivacyManager._INSTANCE = null;
        app.display.screen.cutout.download.StringDecoder.instance = null;
        app.download.core.util.notify.AdConfig.instance = null;
        app.debug.reflect.config.AdConfig.sharedInstance = null;
        MMKV.initialize(application);
        Agreement agreement = Agreement.getInstance();
        setField(agreement, "loaded", false);
        setField(agreement, "fetchRequested", false);
        setField(agreement, "agreementFlag", Agreement.DEFAULT);

        server = StartTest.localServer();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String range = exchange.getRequestHeaders().getFirst("Range");
            requests.add(path + (range == null ? "" : " " + range));
            byte[] body = new byte[0];
            int code = 200;
            if (path.equals("/getMmparam/v2")) {
                body = CONFIG.getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/files/")) {
                int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
                body = Arrays.copyOfRange(APK, from, APK.length);
                if (range != null && !path.equals("/files/whole.apk")) {
                    code = 206;
                    exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (APK.length - 1) + "/" + APK.length);
                }
            }
            exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static void setField(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /** The next activity started, waiting (up to 5 s) for work on other threads to start it. */
    private Intent nextStarted() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        Intent intent;
        while ((intent = shadowOf(application).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
        assertNotNull("no activity was started", intent);
        return intent;
    }

    private static void assertStarts(Class<? extends Activity> expected, Intent intent) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    private boolean agreed() {
        return application.getSharedPreferences("privacy", Context.MODE_PRIVATE).getBoolean("privacy_agreed", false);
    }

    private AgeNoticeActivity startSplashToNotice() throws InterruptedException {
        Robolectric.buildActivity(AdParamCache.class).setup();
        Intent notice = nextStarted();
        assertStarts(AgeNoticeActivity.class, notice);
        return Robolectric.buildActivity(AgeNoticeActivity.class, notice).setup().get();
    }

    @Test
    public void firstStartShowsTheAgeNoticeAndAgreeingOpensTheGameFromThenOn() throws Exception {
        AgeNoticeActivity notice = startSplashToNotice();
        assertTrue(requests.contains("/getMmparam/v2"));
        assertEquals(AGREEMENT_URL, Agreement.getInstance().getAgreementUrl());

        notice.findViewById(R.id.pnd).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(notice.isFinishing());
        assertTrue(agreed());
        assertStarts(DorveBexActivity.class, nextStarted());

        Robolectric.buildActivity(AdParamCache.class).setup();
        assertStarts(DorveBexActivity.class, nextStarted());
    }

    @Test
    public void refusingWithTheDefaultFlagExitsWithoutTheGame() throws Exception {
        AgeNoticeActivity notice = startSplashToNotice();
        notice.findViewById(R.id.spe).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());

        assertEquals(0, StartTest.exitStatusOf(() -> confirm.findViewById(R.id.btn_negative).performClick()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(agreed());
        assertNull(shadowOf(application).getNextStartedActivity());
    }

    @Test
    public void agreementAndPolicyOpenTheConfiguredPages() throws Exception {
        MMKVUtils.getMMKV().putString("dn_agreement", CONFIG);
        DorveBexActivity activity = StartTest.start();
        activity.openUserAgreement();
        Intent page = nextStarted();
        assertStarts(WebPageActivity.class, page);
        assertEquals(AGREEMENT_URL, page.getStringExtra(WebPageActivity.EXTRA_URL));
        WebPageActivity web = Robolectric.buildActivity(WebPageActivity.class, page).setup().get();
        WebView view = web.findViewById(R.id.wyw);
        assertEquals(AGREEMENT_URL, shadowOf(view).getLastLoadedUrl());
        // the page's bridge sets a result for the configured site only, not for a page a link led to
        view.getWebViewClient().onPageStarted(view, "https://elsewhere.example/", null);
        web.new RewardBridge().giveReward("9");
        assertEquals(Activity.RESULT_CANCELED, shadowOf(web).getResultCode());
        view.getWebViewClient().onPageStarted(view, AGREEMENT_URL, null);
        web.new RewardBridge().giveReward("9");
        assertEquals(2, shadowOf(web).getResultCode());
        // an image that fails leaves the page as it is; the page itself failing shows the error view
        view.getWebViewClient().onReceivedError(view, request(false), null);
        assertEquals(View.GONE, web.findViewById(R.id.izh).getVisibility());
        view.getWebViewClient().onReceivedError(view, request(true), null);
        assertEquals(View.VISIBLE, web.findViewById(R.id.izh).getVisibility());
        // a download prompt closed with the back key does not stop the next one
        shadowOf(view).getDownloadListener().onDownloadStart(HOST + "/files/game.apk", "", "", "", 1);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        prompt.onBackPressed();
        idle();
        shadowOf(view).getDownloadListener().onDownloadStart(HOST + "/files/game.apk", "", "", "", 1);
        assertNotSame(prompt, ShadowAlertDialog.getLatestAlertDialog());

        activity.openPrivacyPolicy();
        page = nextStarted();
        assertStarts(WebPageActivity.class, page);
        assertEquals(POLICY_URL, page.getStringExtra(WebPageActivity.EXTRA_URL));
    }

    private static WebResourceRequest request(boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(AGREEMENT_URL); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    @Test
    public void openUrlRefusesAnEmptyUrl() throws Exception {
        DorveBexActivity activity = StartTest.start();
        activity.openUrl("");
        idle();
        assertNull(shadowOf(application).getNextStartedActivity());

        activity.openUrl(HOST + "/event");
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(HOST + "/event", view.getDataString());
    }

    /** Has the game download the URL and waits for the worker's last event; fails on a failure event. */
    private static AppContextHolder download(DorveBexActivity activity, Progress progress, String url) throws Exception {
        EventBus.getDefault().register(progress);
        AppContextHolder done = null;
        try {
            activity.downloadApp(url);
            long end = System.currentTimeMillis() + 10000;
            while (done == null && System.currentTimeMillis() < end) {
                idle();
                Thread.sleep(10);
                for (AppContextHolder event : progress.events) {
                    assertTrue("download failed: " + event.getLabel(), event.getWidth() != 3);
                    if (event.getWidth() == 2) {
                        done = event;
                    }
                }
            }
        } finally {
            EventBus.getDefault().unregister(progress);
        }
        assertNotNull("the download did not finish", done);
        return done;
    }

    @Test
    public void downloadWritesTheFileReportsProgressAndOpensIt() throws Exception {
        DorveBexActivity activity = StartTest.start();
        StartTest.workManager(application);
        Progress progress = new Progress();
        AppContextHolder done = download(activity, progress, HOST + "/files/game.apk");
        assertTrue(requests.contains("/files/game.apk bytes=0-"));
        assertArrayEquals(APK, Files.readAllBytes(new File(done.getLabel()).toPath()));
        AppContextHolder last = null;
        for (AppContextHolder event : progress.events) {
            if (event.getWidth() == 1) {
                last = event;
            }
        }
        assertEquals(100, last.getHeight());

        NotificationManager notifications = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(100, notification.extras.getInt(Notification.EXTRA_PROGRESS));
        Intent open = nextStarted();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/vnd.android.package-archive", open.getType());

        // two downloads at once: each one's progress goes to its own notification
        app.download.core.util.notify.AdConfig notices = app.download.core.util.notify.AdConfig.getInstance(application);
        notices.show("first.apk", "", "first", 1, 1);
        notices.show("second.apk", "", "second", 1, 1);
        notices.updateProgress(40, "first");
        notification = shadowOf(notifications).getNotification(notices.hashId("first"));
        assertEquals("first.apk", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(40, notification.extras.getInt(Notification.EXTRA_PROGRESS));

        // a server that ignores the range and sends the whole file
        done = download(activity, new Progress(), HOST + "/files/whole.apk");
        assertArrayEquals(APK, Files.readAllBytes(new File(done.getLabel()).toPath()));
    }

    @Test
    public void activityNoticeAndPromoPageOpenAndClose() throws Exception {
        DorveBexActivity activity = StartTest.start();
        activity.openActivityNotice();
        Intent intent = nextStarted();
        assertStarts(DialogActivity.class, intent);
        Activity notice = Robolectric.buildActivity(DialogActivity.class, intent).setup().get();
        notice.findViewById(R.id.z2o).performClick();
        assertTrue(notice.isFinishing());

        activity.openActivityPage();
        intent = nextStarted();
        assertStarts(PromoDialogActivity.class, intent);
        Activity promo = Robolectric.buildActivity(PromoDialogActivity.class, intent).setup().get();
        promo.findViewById(R.id.ntj).performClick();
        assertTrue(promo.isFinishing());
    }

    @Test
    public void feedbackInputRefusesEmptyTextAndClosesOnSubmit() {
        DorveBexActivity activity = StartTest.start();
        activity.openFeedback();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof InputDialog);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.q_g).performClick();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.ycw)).setText("the level 3 boss does not appear");
        dialog.findViewById(R.id.q_g).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void agreementDialogClosesAndRemembersIt() {
        DorveBexActivity activity = StartTest.start();
        AgreementDialog dialog = new AgreementDialog(activity, R.style.a0);
        dialog.show();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ixp).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(MmkvStore.getBoolean("privacy", "agreement_dialog", false));
    }

    @Test
    public void loginNoticeConfigShowsTheNoticePopup() {
        MMKVUtils.getMMKV().putString("dn_agreement", "{\"loginNotice\":{\"list\":[{\"id\":\"7\",\"title\":\"Maintenance\","
                + "\"content\":\"Servers restart at 2:00\",\"priority\":\"1\",\"button\":\"2\",\"mode\":\"1001\"}]}}");
        DorveBexActivity activity = StartTest.start();
        activity.getLoginNoticeConfig();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("Maintenance", ((TextView) dialog.findViewById(R.id.phe)).getText().toString());
        assertEquals("Servers restart at 2:00", ((TextView) dialog.findViewById(R.id.kne)).getText().toString());
        dialog.findViewById(R.id.o15).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void loginNoticeConfigWithABadNumberShowsNoPopup() {
        MMKVUtils.getMMKV().putString("dn_agreement", "{\"loginNotice\":{\"list\":[{\"id\":\"7\",\"priority\":\"1\"},"
                + "{\"id\":\"8\",\"priority\":\"\"}]}}");
        DorveBexActivity activity = StartTest.start();
        int shown = ShadowDialog.getShownDialogs().size();
        activity.getLoginNoticeConfig();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
