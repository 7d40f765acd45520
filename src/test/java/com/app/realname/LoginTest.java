package com.app.realname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dorvebex.StartTest.idle;
import static com.dorvebex.StartTest.sent;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.app.register.RegisterActivity;
import com.dorvebex.DorveBexActivity;
import com.dorvebex.StartTest;
import com.fy.tjxd.mi.R;
import com.sdk.agent.wechat.WeChatAgent;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.asset.cache.MmkvStore;
import app.core.app.ui.StringDecoder;
import sdk.platform.core.ui.AppContextHolder;

/** Social login, the real-name check (validator, certification, screens), holiday play time and account deletion. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);
    private static final String ADULT_ID = id("110101", "19900101", "123");

    /** An 18-digit ID number with the check digit of the standard rule (weights 2^(17-i) mod 11). */
    private static String id(String region, String birth, String sequence) {
        String body = region + birth + sequence;
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * weights[i];
        }
        return body + "10X98765432".charAt(sum % 11);
    }

    @Before
    public void clearMessages() {
        UnityPlayer.messages.clear();
    }

    @Test
    public void socialLoginAnswersFromTheShippedAgentAndItsSignedInUser() throws Exception {
        DorveBexActivity activity = StartTest.start();
        assertFalse(activity.isSupportSocialAgent(1));
        WeChatAgent.signIn("openid-1", "Player");
        try {
            assertTrue(activity.isSupportSocialAgent(1));
            activity.login(1);
            activity.getUserInfo(1);
            idle();
            assertEquals(Arrays.asList("true"), sent("loginResultCallUnity"));
            JSONObject user = new JSONObject(sent("getUserInfoResultCallUnity").get(0));
            assertEquals("0", user.getString("code"));
            assertEquals("openid-1", user.getString("openid"));
            assertEquals("Player", user.getString("nickname"));
        } finally {
            WeChatAgent.signIn(null, null);
        }
    }

    @Test
    public void validatorChecksCheckDigitBirthDateAndRegion() {
        DorveBexActivity activity = StartTest.start();
        String valid = ADULT_ID;
        char wrongDigit = valid.charAt(17) == '0' ? '1' : '0';
        assertEquals("", StringDecoder.validateIdNumber(valid));
        assertEquals("身份证无效，不是合法的身份证号码", StringDecoder.validateIdNumber(valid.substring(0, 17) + wrongDigit));
        assertEquals("身份证月份无效", StringDecoder.validateIdNumber(id("110101", "19901301", "123")));
        assertEquals("身份证日期无效", StringDecoder.validateIdNumber(id("110101", "19900132", "123")));
        assertEquals("身份证生日不在有效范围", StringDecoder.validateIdNumber(id("110101", (YEAR + 1) + "0101", "123")));
        assertEquals("身份证地区编码错误", StringDecoder.validateIdNumber(id("990101", "19900101", "123")));
        assertEquals("身份证号码长度应该为15位或18位", StringDecoder.validateIdNumber(valid.substring(0, 17)));
        assertEquals("身份证15位号码都应为数字，18位号码除最后一位外都应为数字", StringDecoder.validateIdNumber("110101199001A1123X"));
        assertTrue(activity.identityCardVerification(valid));
        assertFalse(activity.identityCardVerification(valid.substring(0, 17) + wrongDigit));
        assertTrue(activity.identityCardVerification(id("110101", "19900101", "100").toLowerCase()));
    }

    @Test
    public void certificationStoresTheAgeOfAValidIdAndRefusesABadOne() {
        DorveBexActivity activity = StartTest.start();
        activity.certification("张三", ADULT_ID);
        idle();
        assertEquals(String.valueOf(YEAR - 1990), MmkvStore.getString("age", ""));
        assertEquals(YEAR - 1990, activity.authState());
        List<String> results = sent("authCertifyCallUnity");
        assertFalse(results.isEmpty());
        String verified = results.get(results.size() - 1);
        assertTrue(verified, verified.startsWith("0{") && verified.endsWith("}1"));

        UnityPlayer.messages.clear();
        int requests = AppContextHolder.requests.size();
        String bad = ADULT_ID.substring(0, 17) + (ADULT_ID.charAt(17) == '0' ? '1' : '0');
        activity.certification("张三", bad);
        idle();
        assertEquals(requests, AppContextHolder.requests.size());
        assertEquals(YEAR - 1990, activity.authState());
        results = sent("authCertifyCallUnity");
        assertFalse(results.isEmpty());
        String refused = results.get(results.size() - 1);
        assertTrue(refused, refused.startsWith("1{") && refused.contains("身份证无效"));
    }

    @Test
    public void gameHolidaysSchedulesTheForcedExitForAMinorOnly() throws Exception {
        DorveBexActivity activity = StartTest.start();
        WorkManager workManager = StartTest.workManager(activity);
        MmkvStore.putString("age", "30");
        activity.gameHolidays();
        assertTrue(workManager.getWorkInfosForUniqueWork("ForceExitWorker").get(5, TimeUnit.SECONDS).isEmpty());

        MmkvStore.putString("age", "10");
        activity.gameHolidays();
        List<WorkInfo> work = workManager.getWorkInfosForUniqueWork("ForceExitWorker").get(5, TimeUnit.SECONDS);
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
    }

    @Test
    public void registerScreenRefusesAnEmptyFieldAndSubmits() {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // agreeing in the consent prompt submits, and the screen stays to show what is wrong
        screen.findViewById(R.id.tv_realname_register).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(((CheckBox) screen.findViewById(R.id.bfe)).isChecked());
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        int requests = AppContextHolder.requests.size();
        ((EditText) screen.findViewById(R.id.s1k)).setText("player1");
        ((EditText) screen.findViewById(R.id.knx)).setText("secret");
        ((EditText) screen.findViewById(R.id.sbk)).setText("secret");
        ((EditText) screen.findViewById(R.id.t_h)).setText("1234");
        ((EditText) screen.findViewById(R.id.ste)).setText(ADULT_ID);
        screen.findViewById(R.id.tv_realname_register).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(requests + 1, AppContextHolder.requests.size());
        assertEquals(Arrays.asList("player1", "secret", "1234", ADULT_ID),
                Arrays.asList(AppContextHolder.requests.get(requests)));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void openAuthShowsTheRealNameScreenWhichRefusesAnEmptyFieldAndSubmits() {
        DorveBexActivity activity = StartTest.start();
        activity.openAuth();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(RealNameLoginActivity.class.getName(), intent.getComponent().getClassName());

        RealNameLoginActivity screen = Robolectric.buildActivity(RealNameLoginActivity.class, intent).setup().get();
        ((CheckBox) screen.findViewById(R.id.realname_agree)).setChecked(true);
        screen.findViewById(R.id.realname_submit).performClick();
        idle();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());

        MmkvStore.putString("age", "-1");
        int requests = AppContextHolder.requests.size();
        ((EditText) screen.findViewById(R.id.realname_name)).setText("张三");
        ((EditText) screen.findViewById(R.id.realname_id)).setText(ADULT_ID);
        screen.findViewById(R.id.realname_submit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(requests + 1, AppContextHolder.requests.size());
        assertEquals(Arrays.asList("张三", ADULT_ID), Arrays.asList(AppContextHolder.requests.get(requests)));
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
        assertEquals(YEAR - 1990, activity.authState());
        assertTrue(screen.isFinishing());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void closeAccountAsksTwiceTheSecondTimeAQuarterScreenHigh() {
        DorveBexActivity activity = StartTest.start();
        activity.closeAccount();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.txt_logout_title1), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.txt_logout_content1), shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.txt_logout_title2), shadowOf(second).getTitle().toString());
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        assertEquals(metrics.heightPixels / 4, second.getWindow().getAttributes().height);
    }
}
