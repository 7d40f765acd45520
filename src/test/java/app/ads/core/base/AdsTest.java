package app.ads.core.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.dorvebex.DorveBexActivity;
import com.dorvebex.StartTest;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.mediation.StandInAd;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.asset.cache.KeyDecoder2;
import app.privacy.PrivacyManager;

/**
 * The game's ad calls through DorveBexActivity down to the MiMo stand-in and back. Each test uses its own positions
 * of src/main/assets/adconfig.json, since the ad requests are kept in singletons. The player has agreed to the
 * privacy policy, as on every start after the first.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private DorveBexActivity activity;

    @Before
    public void setUp() {
        UnityPlayer.messages.clear();
        StandInAd.lastShown = null;
        PrivacyManager._INSTANCE = null;
        PrivacyManager.getInstance(RuntimeEnvironment.getApplication()).agree();
        activity = StartTest.start();
    }

    /** Lets the posts run, and the 500 ms an interstitial waits before it shows. */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static boolean sent(String method, String messageStart) {
        return StartTest.sent(method).stream().anyMatch(m -> m.startsWith(messageStart));
    }

    private static boolean isInside(View view, ViewGroup group) {
        for (ViewParent p = view.getParent(); p != null; p = p.getParent()) {
            if (p == group) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void bannerShowsInTheAdLayoutReportsAndClosesAway() {
        activity.openAd("banner");
        settle();
        FrameLayout layout = AdManager.getInstance().getLayout("banner");
        assertTrue(StandInAd.lastShown instanceof MMBannerAd);
        assertTrue(isInside(StandInAd.lastShown.view, layout));
        assertTrue(sent("onAdStart", "truebanner"));
        assertTrue(sent("AdResultCall", "banner#true#banner#MiMo#"));
        assertEquals(1, StartTest.sent("AdResultCall").size());

        activity.closeAd("banner");
        settle();
        assertFalse(isInside(StandInAd.lastShown.view, layout));
    }

    @Test
    public void rewardVideoSucceedsOnlyWhenWatchedToTheEnd() {
        activity.openAd("video");
        settle();
        assertTrue(StandInAd.lastShown instanceof MMRewardVideoAd);
        assertTrue(sent("onAdStart", "truevideo"));
        assertFalse(sent("AdResultCall", "video#"));
        StandInAd.lastShown.close();
        settle();
        assertTrue(sent("AdResultCall", "video#true#video#"));

        // closed while it plays, before the reward: a failure
        StandInAd.lastShown = null;
        activity.openAd("video_double");
        while (StandInAd.lastShown == null) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        StandInAd.lastShown.close();
        settle();
        assertTrue(sent("AdResultCall", "video_double#false#video#"));
    }

    @Test
    public void interstitialAndFullScreenVideoOpen() {
        for (String position : new String[]{"plaque", "plaqueVideo"}) {
            StandInAd.lastShown = null;
            activity.openAd(position);
            settle();
            assertTrue(position, StandInAd.lastShown instanceof MMFullScreenInterstitialAd);
            assertTrue(sent("onAdStart", "true" + position));
            StandInAd.lastShown.close();
            settle();
            assertTrue(sent("AdResultCall", position + "#true#" + position + "#"));
        }
    }

    @Test
    public void msgAndNativeBannerOpen() throws Exception {
        activity.showMsgAD("msg", "level 3");
        settle();
        assertTrue(StandInAd.lastShown instanceof MMFeedAd);
        assertTrue(sent("msgAdResultCall", "{"));
        String[] last = UnityPlayer.messages.get(UnityPlayer.messages.size() - 1);
        JSONObject result = new JSONObject(last[2]);
        assertEquals("msg", result.getString("adid"));
        assertTrue(result.getBoolean("success"));
        assertEquals("level 3", result.getString("message"));

        StandInAd.lastShown = null;
        activity.openAd("natBanner");
        settle();
        assertTrue(StandInAd.lastShown instanceof MMFeedAd);
        assertTrue(sent("AdResultCall", "natBanner#true#natBanner#"));
    }

    @Test
    public void templateOpens() {
        activity.openAd("yuans");
        settle();
        assertTrue(StandInAd.lastShown instanceof MMTemplateAd);
        assertNotNull(StandInAd.lastShown.view.getParent());
        assertTrue(sent("AdResultCall", "yuans#true#yuans#"));
    }

    @Test
    public void splashOpens() {
        activity.openAd("splash");
        settle();
        assertTrue(StandInAd.lastShown instanceof MMAdSplash);
        assertNotNull(StandInAd.lastShown.view.getParent());
        assertTrue(sent("AdResultCall", "splash#true#splash#"));
    }

    @Test
    public void isAdReadyFollowsTheRequestState() {
        assertFalse(activity.isAdReady("plaque_pause")); // not loaded: asks for a load
        settle();
        assertTrue(activity.isAdReady("plaque_pause"));
        activity.openAd("plaque_pause");
        settle();
        assertFalse(activity.isAdReady("plaque_pause")); // on screen
    }

    @Test
    public void unknownPositionGetsAFailureResult() {
        activity.openAd("no_such_position");
        settle();
        assertTrue(sent("AdResultCall", "no_such_position#false#"));
        assertFalse(activity.isAdReady("no_such_position"));
        activity.closeAd("no_such_position");
        settle();
    }

    @Test
    public void bannerRequestWhoseFirstItemIsUnknownIsDropped() {
        String separator = KeyDecoder2.decode(new byte[]{17}, 50);
        AdManager.getInstance().requestBanner("{\"id\":\"999\"}" + separator + "{\"id\":\"1\"}");
        settle();
        assertFalse(sent("onAdStart", "true"));
    }
}
