/*
 * Initializes the MiMo mediation ad SDK through a lazily created shared instance and reports the
 * result to an optional InitCallback. When an earlier init has succeeded, initialize reports
 * success at once. Otherwise it reads the app label and builds an SDK config whose debug flag
 * depends on a stored count. It then logs a tracking action's content and calls MiMoNewSdk.init.
 * The listener acts only on the first result of each call: it sets mIsSDKInit and hands the
 * callback to MainThread.post.
 */
package ad.mediation.template;

import android.content.Context;
import android.content.pm.PackageManager;

import com.app.market.DeviceInfo;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.internal.track.BaseAction;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import app.asset.cache.Logger2;
import app.asset.cache.MainThread;
import app.ads.sdk.ActivityHolder;
import app.asset.cache.LabelDecoder;
import app.asset.cache.TextDecoder;

public class MiMoSdkInitializer {

    public boolean mIsSDKInit = false;//标记sdk是否初始化
    public int mOpenStatus = 0;//number of init results handled, only the first one is acted on
    public String mAppId = LabelDecoder.decode(new byte[]{}, 137);
    public static MiMoSdkInitializer instance;

    /**
     * Creates the instance on the first call; later calls return that same object.
     */
    public static MiMoSdkInitializer getInstance() {
        if (instance == null) {
            instance = new MiMoSdkInitializer();
        }
        return instance;
    }

    public interface InitCallback {
        void onSuccess();

        void onFailed(int code);
    }

    /**
     * Looks up the label of the application held by ActivityHolder, and returns an empty string if
     * PackageManager throws NameNotFoundException.
     */
    public String getAppName() {
        try {
            Context app = ActivityHolder.getInstance()
                    .getApplication();
            PackageManager packageManager = app
                    .getPackageManager();
            return packageManager.getApplicationLabel(packageManager.getApplicationInfo(
                    app.getPackageName(), 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public boolean isInitialized() {
        return mIsSDKInit;
    }

    /**
     * miMoAppId goes to MiMoNewSdk.init, while the log messages use the mAppId field; callback may
     * be null.
     */
    public void initialize(String miMoAppId, final InitCallback callback) {
        // 判断SDK是否已经被成功初始化
        if (mIsSDKInit) {
            // On this path the callback runs on the caller's thread before returning, unlike the
            // SDK path, which hands it to MainThread.post.
            if (callback != null) { callback.onSuccess(); }
            String msg = mAppId + TextDecoder.decode(new byte[]{}, 243);
            Logger2.log(TextDecoder.decode(new byte[]{}, 250), msg);
            return;
        }
        String appName = getAppName();
        // Debug is on only when the stored count is exactly 1: a count of 1 gives true, and 0 or 2
        // give false.
        boolean isFirstLaunch = DeviceInfo.getStoredCount() == 1;
        MIMOAdSdkConfig adSdkConfig =
                new MIMOAdSdkConfig.Builder().setDebug(isFirstLaunch).build();
        try {
            // This block only builds and logs a tracking action; any exception is swallowed, so
            // init still goes ahead.
            BaseAction action = new BaseAction.Builder(ActivityHolder.getInstance().getApplication())
                    .action(TextDecoder.decode(new byte[]{}, 231))
                    .tagId("")
                    .triggerId("")
                    .build();
            String trackContent = action.mContent.optString(LabelDecoder.decode(new byte[]{}, 167));
            Logger2.log(TextDecoder.decode(new byte[]{}, 244),
                    mAppId + TextDecoder.decode(new byte[]{}, 57) + trackContent);
        } catch (Exception e) {
            // tracking failures are ignored
        }

        // SDK初始化
        mOpenStatus = 0;
        // mOpenStatus was set to 0 just before this call, so the first listener result of this
        // call is handled.
        MiMoNewSdk.init(ActivityHolder.getInstance()
                .getApplication(), miMoAppId, appName, adSdkConfig, new IMediationConfigInitListener() {
            @Override
            public void onSuccess() {
                String msg = mAppId + LabelDecoder.decode(new byte[]{}, 137);
                Logger2.log(TextDecoder.decode(new byte[]{}, 239), msg);
                // Only the first result counts: if onSuccess arrives and then onFailed, the first
                // raises mOpenStatus to 1 and the second just logs.
                if (mOpenStatus == 0) {
                    mOpenStatus++;
                    mIsSDKInit = true;
                    // The callback runs later through MainThread.post, not inside the listener.
                    MainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailed(final int i) {
                String msg = mAppId + LabelDecoder.decode(new byte[]{}, 201) + i;
                Logger2.log(LabelDecoder.decode(new byte[]{}, 35), msg);
                if (mOpenStatus == 0) {
                    mOpenStatus++;
                    // A failure leaves mIsSDKInit false, so isInitialized reports false and the
                    // next initialize call runs MiMoNewSdk.init again.
                    mIsSDKInit = false;
                    MainThread.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onFailed(i);
                            }
                        }
                    });
                }
            }
        });
    }
}
