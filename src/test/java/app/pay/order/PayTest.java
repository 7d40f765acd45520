package app.pay.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;

import com.dorvebex.DorveBexActivity;
import com.dorvebex.StartTest;
import com.fy.tjxd.mi.R;
import com.google.extra.config.ConfigEvtevel;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import app.asset.cache.MmkvStore;
import app.deeplink.lifecycle.GameManager;
import app.privacy.PrivacyManager;

/** Paying through the Xiaomi agent and leaving through its exit dialog, as the game calls DorveBexActivity. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    private DorveBexActivity activity;

    @Before
    public void freshProcess() throws Exception {
        // a fresh pay manager (with fresh agents) as a new app process has, and the stand-in's defaults
        Field instance = OrderPayManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        MiCommplatform.answerSignIn(null);
        MiCommplatform.answerVerified(false);
        MiCommplatform.answerPay(MiCommplatform.PAY_FAILED);
        MiCommplatform.answerExit(0);
        MiCommplatform.lastBuyInfo = null;
        UnityPlayer.messages.clear();
    }

    @After
    public void closeActivity() {
        ConfigEvtevel.getInstance().setHealthEnable(false);
        PrivacyManager.getInstance(RuntimeEnvironment.getApplication()).clearAgreement();
    }

    private static MiAccountInfo account() {
        return new MiAccountInfo("1001", "s1");
    }

    /** Idles the main looper until the condition holds (the session check runs on its own thread). */
    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    private static String payResult() throws Exception {
        await(() -> !UnityPlayer.messages.isEmpty());
        String[] message = UnityPlayer.messages.get(UnityPlayer.messages.size() - 1);
        assertEquals("GameManager", message[0]);
        assertEquals("PayResultCallUnity", message[1]);
        return message[2];
    }

    /** Signs the stand-in in and verified, answers the payment with the code given, and pays pay id 1. */
    private String payAnswered(int code) throws Exception {
        activity = StartTest.start();
        MiCommplatform.answerSignIn(account());
        MiCommplatform.answerVerified(true);
        MiCommplatform.answerPay(code);
        activity.orderPay(1);
        return payResult();
    }

    @Test
    public void unpaidDeviceGivesFailureWithThePayId() throws Exception {
        activity = StartTest.start();
        activity.orderPay(1);
        assertEquals("1,1,支付失败,", payResult());
        assertNull(MiCommplatform.lastBuyInfo);
    }

    @Test
    public void signedInVerifiedAndPaidGivesSuccessWithTheOrderId() throws Exception {
        String result = payAnswered(0);
        assertNotNull(MiCommplatform.lastBuyInfo);
        assertEquals("com.fy.tjxd.mi.1", MiCommplatform.lastBuyInfo.getProductCode());
        assertEquals("1,0,支付成功," + MiCommplatform.lastBuyInfo.getCpOrderId(), result);
    }

    @Test
    public void cancelledPaymentGivesCancel() throws Exception {
        String result = payAnswered(-18004);
        assertEquals("1,2,支付取消," + MiCommplatform.lastBuyInfo.getCpOrderId(), result);
    }

    @Test
    public void paymentStillRefusedAsNotSignedInAfterTheRetryFinishesAsFailure() throws Exception {
        String result = payAnswered(MiCommplatform.NOT_SIGNED_IN);
        assertEquals("1,1,支付失败，需要登录小米账号," + MiCommplatform.lastBuyInfo.getCpOrderId(), result);
        assertEquals(1, UnityPlayer.messages.size());
    }

    @Test
    public void unknownPayIdGivesTheNoFeeItemResult() throws Exception {
        activity = StartTest.start();
        activity.orderPay(99);
        assertEquals("99,1,计费点不存在,", payResult());
        assertNull(MiCommplatform.lastBuyInfo);
    }

    @Test
    public void payReadyOnceTheAgentHasInited() {
        assertFalse(GameManager.getInstance().isPayReady());
        activity = StartTest.start();
        assertTrue(activity.isPayReady());
    }

    @Test
    public void exitConfirmedInTheStandInDialogReachesTheExitCallback() throws Exception {
        MiCommplatform.answerSignIn(account());
        activity = StartTest.start();
        // the agent offers its exit dialog once its sign-in at start has finished
        await(() -> activity.isSupportExit());
        ViewGroup player = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(player instanceof UnityPlayer);
        player.addView(new View(activity));

        activity.openExitGame();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, player.getChildCount());

        MiCommplatform.answerExit(10001);
        activity.openExitGame();
        shadowOf(Looper.getMainLooper()).idle();
        // ExitCallback: mUnityPlayer.destroy()
        assertEquals(0, player.getChildCount());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void minorPaymentLimitRefusesAChildBeforeTheAgent() throws Exception {
        activity = StartTest.start();
        // a child who agreed to the privacy terms (the remote switch is then asked for), with the limit on
        PrivacyManager.getInstance(activity).agree();
        MmkvStore.putString("age", "7");
        ConfigEvtevel.getInstance().setHealthEnable(true);
        MiCommplatform.answerSignIn(account());
        MiCommplatform.answerVerified(true);
        MiCommplatform.answerPay(0);
        activity.orderPay(1);
        assertEquals("1,1,,", payResult());
        assertNull(MiCommplatform.lastBuyInfo);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.tv_content));
    }

    @Test
    public void minorPaymentWithinTheLimitIsPaidAndCountedOnce() throws Exception {
        activity = StartTest.start();
        MmkvStore.putString("age", "12");
        ConfigEvtevel.getInstance().setHealthEnable(true);
        MiCommplatform.answerSignIn(account());
        MiCommplatform.answerVerified(true);
        MiCommplatform.answerPay(0);
        activity.orderPay(2);
        assertTrue(payResult().startsWith("2,0,"));
        assertEquals(3000, activity.getSharedPreferences("pay_limit", Context.MODE_PRIVATE).getInt("total", 0));
    }

    @Test
    public void payDialogFromTheShippedLayoutTakesAProgress() {
        activity = StartTest.start();
        new MessageDialog(activity, 100, "Pay 1.00").setProgress(0.5f);
    }
}
