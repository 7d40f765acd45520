// Stand-in for the Xiaomi game center SDK (com.xiaomi.gamecenter.sdk: sign-in, real-name check, billing, exit
// dialog), which cannot be had here. It answers as a device with no Xiaomi account: not signed in, not verified,
// nothing paid, exit not confirmed. Only a test's own answer...() call sets another answer. Callbacks come at once.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.ArrayList;

public class MiCommplatform {
    /** Sign-in failed (also the pay answer while nobody is signed in). */
    public static final int NOT_SIGNED_IN = -102;
    /** Payment failed: the stand-in's pay answer. */
    public static final int PAY_FAILED = -18003;

    private static final MiCommplatform instance = new MiCommplatform();

    private static MiAccountInfo account;
    private static boolean verified;
    private static int payAnswer = PAY_FAILED;
    private static int exitAnswer = 0;
    /** The last order passed to miUniPay. */
    public static MiBuyInfo lastBuyInfo;

    public static void answerSignIn(MiAccountInfo signedIn) {
        account = signedIn;
    }

    public static void answerVerified(boolean isVerified) {
        verified = isVerified;
    }

    public static void answerPay(int code) {
        payAnswer = code;
    }

    public static void answerExit(int code) {
        exitAnswer = code;
    }

    public static MiCommplatform getInstance() {
        return instance;
    }

    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        listener.finishInitProcess(new ArrayList<String>(), 0);
    }

    public void onUserAgreed(Activity activity) {
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        listener.finishLoginProcess(account == null ? NOT_SIGNED_IN : 0, account);
    }

    public void realNameVerify(Activity activity, OnRealNameVerifyProcessListener listener) {
        if (account != null && verified) {
            listener.onSuccess();
        } else {
            listener.onFailure();
        }
    }

    public void miUniPay(Activity activity, MiBuyInfo info, OnPayProcessListener listener) {
        lastBuyInfo = info;
        listener.finishPayProcess(account == null ? NOT_SIGNED_IN : payAnswer);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        listener.onExit(exitAnswer);
    }

    public void onMainActivityDestory() {
    }
}
