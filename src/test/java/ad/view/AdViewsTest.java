package ad.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorvebex.DorveBexActivity;
import com.ixletro.CountDownView;
import com.telsania.RippleButton;
import com.dorvebex.StartTest;
import com.fy.tjxd.mi.R;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.mediation.StandInAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ad.banner.view.GifNativeAdView;
import ad.banner.view.PopupMediaView;
import ad.banner.view.SplashAdView;
import ad.sdk.core.view.banner.BannerAdView;
import ads.config.AdRequest;
import app.ads.core.base.AdManager;
import app.asset.cache.DensityUtils;

/** The self-rendered native ad views as the game opens them: msg (GIF), natBanner, natPlaque and natSplash. */
@RunWith(RobolectricTestRunner.class)
public class AdViewsTest {

    private DorveBexActivity activity;
    private AdRequest.Listener gameListener;
    // the events of the opened request as "event" numbers (AdRequest.EVENT_* / STATE_*)
    private final List<Integer> events = new ArrayList<>();

    @After
    public void tearDown() {
        if (gameListener != null) {
            AdRequest.listener = gameListener;
        }
    }

    /** Starts the game, opens a position of adconfig.json and runs the looper until a view is in its ad layout. */
    private FrameLayout open(String position, int id) {
        UnityPlayer.messages.clear();
        activity = StartTest.start();
        gameListener = AdRequest.listener;
        AdRequest.listener = (request, event) -> {
            if (request.getId() == id) {
                events.add(event);
            }
            gameListener.onEvent(request, event);
        };
        FrameLayout layout = AdManager.getInstance().getLayout(position);
        activity.openAd(position, 40, 60, 600, 300);
        runUntilShown(layout);
        return layout;
    }

    /** A shown view may run endless animations (each frame moves the clock): stop once it is placed and opened. */
    private void runUntilShown(FrameLayout layout) {
        for (int i = 0; i < 500 && (layout.getChildCount() == 0 || !events.contains(AdRequest.EVENT_OPEN_SUCCESS)); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals("placed in its ad layout", 1, layout.getChildCount());
    }

    private static String title(String tagId) {
        return "MiMo ad " + tagId;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private boolean gameGot(String method, String message) {
        return StartTest.sent(method).contains(message);
    }

    /** The shown ad: reported shown once and opened once with success, its creative in the media area. */
    private void assertShown(AdViewBase view, int mediaId) {
        assertEquals(1, events.stream().filter(e -> e == AdRequest.EVENT_SHOWN).count());
        assertEquals(Arrays.asList(AdRequest.EVENT_OPEN_SUCCESS),
                Arrays.asList(events.stream().filter(e -> e == AdRequest.EVENT_OPEN_SUCCESS
                        || e == AdRequest.EVENT_OPEN_FAILED).toArray()));
        assertTrue(gameGot("onAdStart", "true" + view.builder.getPlacement()));
        View creative = StandInAd.lastShown.view;
        assertSame(view.findViewById(mediaId), creative.getParent());
    }

    /** A tap on a click view the ad registered reaches the request, and the game gets AdClickedCall. */
    private void assertClickReachesGame(AdViewBase view, String position) {
        view.headline.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.contains(AdRequest.EVENT_CLICKED));
        assertTrue(gameGot("AdClickedCall", position));
    }

    /** The view's own close button removes it and closes the request; the game's closeAd afterwards is harmless. */
    private void assertClosedBy(View closeButton, FrameLayout layout, String position, int id) {
        closeButton.performClick();
        assertEquals(0, layout.getChildCount());
        assertEquals(AdRequest.STATE_CLOSED, AdManager.getInstance().getRequestStatus(id));
        activity.closeAd(position);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, layout.getChildCount());
    }

    @Test
    public void msgShowsTheGifViewAtTheGamesRect() {
        FrameLayout layout = open("msg", 9);
        GifNativeAdView view = (GifNativeAdView) layout.getChildAt(0);
        assertShown(view, R.id.ef2);
        assertTrue(texts(view).contains(title("5a3ad2413317e5675c9dba4b078f4b27")));
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        assertEquals(Arrays.asList(40, 60, 600, 300), Arrays.asList(lp.leftMargin, lp.topMargin, lp.width, lp.height));
        // the media area takes the width the game gave, in the ad's 5:6 shape
        ViewGroup.LayoutParams media = view.findViewById(R.id.ef2).getLayoutParams();
        assertEquals(Arrays.asList(600, 720), Arrays.asList(media.width, media.height));
        assertClickReachesGame(view, "msg");
        View close = view.containerLayout.getChildAt(view.containerLayout.getChildCount() - 1);
        assertClosedBy(close, layout, "msg", 9);
    }

    @Test
    public void natBannerShowsTheBannerWithTitleAndCta() {
        FrameLayout layout = open("natBanner", 12);
        BannerAdView view = (BannerAdView) layout.getChildAt(0);
        assertShown(view, R.id.ef2);
        String title = title("3e86b0f5767267c8d7d9c6b8f71572d7");
        assertEquals(title, ((TextView) view.findViewById(R.id.title_text)).getText().toString());
        assertEquals("Open", ((TextView) view.findViewById(R.id.cws)).getText().toString());
        // the creative's picture can't be fetched from its file: URL, so the media area is told and turns black
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.BLACK, ((ColorDrawable) view.mediaContainer.getBackground()).getColor());
        assertClickReachesGame(view, "natBanner");
        assertClosedBy(view.findViewById(R.id.kik), layout, "natBanner", 12);
    }

    @Test
    public void natPlaqueShowsThePopupOnce() {
        FrameLayout layout = open("natPlaque", 13);
        PopupMediaView view = (PopupMediaView) layout.getChildAt(0);
        // no template in the configuration: the popup falls back to template 3 and opens without a failure
        assertEquals(3, view.templateType);
        assertShown(view, R.id.media_layout);
        assertTrue(texts(view).contains(title("2446aaaede8f651657a52598e674d810")));
        assertTrue(texts(view).contains("A MiMo feed ad for tag 2446aaaede8f651657a52598e674d810"));
        assertClickReachesGame(view, "natPlaque");
        assertClosedBy(view.closeButton, layout, "natPlaque", 13);
    }

    @Test
    public void natSplashShowsUntilSkippedOrItsCountdownEnds() {
        FrameLayout layout = open("natSplash", 14);
        SplashAdView view = (SplashAdView) layout.getChildAt(0);
        assertShown(view, R.id.ef2);
        assertEquals(title("adc2f9dcaff170aec58130e9065f3262"), ((TextView) view.findViewById(R.id.title_text)).getText().toString());
        assertEquals("A MiMo feed ad for tag adc2f9dcaff170aec58130e9065f3262", ((TextView) view.findViewById(R.id.text)).getText().toString());
        assertClosedBy(view.countdownText, layout, "natSplash", 14);

        // opened again, the new ad registers again (shown, opened, clickable) and closes itself after 4 s
        events.clear();
        activity.openAd("natSplash", 40, 60, 600, 300);
        runUntilShown(layout);
        view = (SplashAdView) layout.getChildAt(0);
        assertShown(view, R.id.ef2);
        assertClickReachesGame(view, "natSplash");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, layout.getChildCount());
        assertEquals(AdRequest.STATE_CLOSED, AdManager.getInstance().getRequestStatus(14));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void splashWidgetsKeepTheirTextSizeAndTimeLeft() {
        activity = StartTest.start();
        RippleButton button = new RippleButton(activity);
        assertEquals(DensityUtils.dpToPx(activity, 9F), button.getButtonView().getTextSize(), 0.5f);

        // resumed with 1 s of its 5 s left, the countdown ends after that second
        CountDownView countDown = new CountDownView(activity);
        List<String> finished = new ArrayList<>();
        countDown.setCountDownTimerListener(new CountDownView.CountDownListener() {
            @Override
            public void onCountDownStart() {
            }

            @Override
            public void onCountDownFinish() {
                finished.add("finished");
            }
        });
        countDown.setTimeLength(5000);
        countDown.startCountDown(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(Arrays.asList("finished"), finished);
    }
}
