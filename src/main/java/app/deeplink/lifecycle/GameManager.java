package app.deeplink.lifecycle;

import app.ads.sdk.SdkLifecycleHook;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.extra.config.ConfigEvtevel;
import com.talmetec.hub.AnalyticsDispatcher;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import app.asset.cache.MainThread;
import android.graphics.Rect;
import android.text.TextUtils;

import com.app.market.DeviceInfo;
import com.config.RemoteConfig;
import com.google.extra.platform.Utils;

import app.ad.manager.CutoutMetrics;
import app.ad.manager.FeatureCutoutChecker;
import app.ad.manager.NotchRectProvider;
import app.ad.manager.ReflectiveCutoutChecker;
import app.ad.manager.SystemNotchChecker;
import app.asset.cache.AssetFileUtils;
import app.asset.cache.IpCityHelper;
import app.asset.cache.TimeSync;
import app.channel.ChannelHelper;
import app.display.screen.cutout.util.ToastUtil;
import app.stats.data.cache.io.session.OnCloseListener;

import android.content.Intent;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.app.realname.RealNameLoginActivity;
import com.sdk.agent.SocialAgentManager;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import app.asset.cache.Base642;
import app.asset.cache.MmkvStore;
import app.core.hook.Callback;
import app.core.hook.JsBridge;
import app.prefs.worker.ForceExitWorker;
import app.pay.order.ConfigOptions;
import app.pay.order.OrderPayManager;
import com.lanreLio.FeeInfo;
import com.plugin.ads.BaseAd;
import sdk.platform.core.ui.AppContextHolder;

import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

import ads.config.AdRequest;
import ads.layout.AdContainer;
import ads.layout.AdViewBase;
import app.ads.core.base.AdManager;
import app.ads.core.base.AdMediaCardView;
import app.bitmap.loader.RemoteConfigLoader;
import com.selnoVio.EvtevelReport;

/**
 * The game's entry on the Android side: DorveBexActivity hands every call from Unity here, and each method hands on
 * to the class that does that job. Methods follow the order of AppInfoProvider.
 */
public class GameManager implements DefaultLifecycleObserver {

    private static final long SHOCK_MS = 100;
    private static final long MINOR_HOLIDAY_PLAY_SECONDS = 3600;

    private static volatile GameManager instance;

    private Activity activity;
    private volatile boolean keyEnable = true;
    private int keyRequest;

    public interface LoginListener {
        void onResult(boolean success, String result);
    }

    public interface ExitCallback {
        void onExit();
    }

    public static GameManager getInstance() {
        if (instance == null) {
            synchronized (GameManager.class) {
                if (instance == null) {
                    instance = new GameManager();
                }
            }
        }
        return instance;
    }

    // ad requests (by id) the game has opened that wait for their ad to load
    private final Set<Integer> adsToOpen = new HashSet<>();

    private GameManager() {
        AdRequest.listener = this::onAdEvent;
    }

    /** Opens a position of the ad configuration with extra request parameters: now if loaded, else once loaded. */
    private void openAdPosition(String position, HashMap<String, String> extra) {
        HashMap<String, String> params = RemoteConfigLoader.findPosition(position);
        if (params == null) {
            AdRequest.sendRequest(position, AdRequest.PluginListener.ERROR, "unknown ad position " + position);
            return;
        }
        params.putAll(extra);
        int id = Integer.parseInt(params.get("id"));
        String json = new JSONObject(params).toString();
        int status = AdManager.getInstance().getRequestStatus(id);
        if (status == AdRequest.STATE_LOADED) {
            AdManager.getInstance().requestBanner(json);
        } else {
            synchronized (adsToOpen) {
                adsToOpen.add(id);
            }
            if (status != AdRequest.STATE_LOADING) {
                AdManager.getInstance().loadRequest(json);
            }
        }
    }

    /** Turns the events of the ad requests into what the game gets back. */
    private void onAdEvent(AdRequest request, int event) {
        boolean waiting = false;
        if (event == AdRequest.STATE_LOADED || event == AdRequest.STATE_LOAD_FAILED) {
            synchronized (adsToOpen) {
                waiting = adsToOpen.remove(request.getId());
            }
        }
        if (event == AdRequest.STATE_LOADED && waiting) {
            AdManager.getInstance().requestBanner(request.getDetail());
        } else if (event == AdRequest.STATE_LOAD_FAILED && waiting || event == AdRequest.EVENT_OPEN_FAILED) {
            postAdResult(request, false);
        } else if (event == AdRequest.EVENT_OPEN_SUCCESS) {
            postAdResult(request, true);
        } else if (event == AdRequest.EVENT_CLICKED) {
            EventBus.getDefault().post(adEvent(request, 0, 0));
        } else if (event == AdRequest.EVENT_SHOWN) {
            EventBus.getDefault().post(new Envelope(20, true, request.getPlacement()));
        }
    }

    /** The result of an opening: Envelope 21 for a msg ad opened by showMsgAD, else the AdConfig result event. */
    private void postAdResult(AdRequest request, boolean success) {
        String message = request.getValue("message");
        if (!TextUtils.isEmpty(message)) {
            JSONObject result = new JSONObject();
            try {
                result.put("adid", request.getPlacement()).put("success", success).put("message", message);
            } catch (JSONException e) {
                // not reached: the values are plain
            }
            EventBus.getDefault().post(new Envelope(21, result.toString()));
        } else {
            EventBus.getDefault().post(adEvent(request, 3, success ? 0 : 1));
        }
    }

    private static AdConfig adEvent(AdRequest request, int eventType, int errorCode) {
        return new AdConfig(request.getPlacement(), request.getId(), request.getSource(), request.getPlacement(),
                errorCode == 0 ? "success" : "fail", request.getType(), errorCode, 0, eventType, request.errorMessage,
                false);
    }

    public String getAppName() {
        return activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
    }

    /** The channel packed into the APK (Hume, Kuaishou, then the zip comment), else the manifest's default channel. */
    public String getChannel() {
        String channel = ChannelHelper.sharedInstance().resolveChannel(activity);
        return TextUtils.isEmpty(channel) ? Utils.getChannel() : channel;
    }

    public String getImsi() {
        return "";
    }

    /** The stored OAID, else the one of HeyTap's OpenID service where the phone has it ("" without either). */
    public String getOaid() {
        String oaid = Utils.get_oaid();
        if (TextUtils.isEmpty(oaid)) {
            sdk.core.identity.core.core.core.AdConfig.init(activity);
            if (sdk.core.identity.core.core.core.AdConfig.isEnabled()) {
                oaid = sdk.core.identity.core.core.core.AdConfig.getOuid(activity);
            }
        }
        return oaid;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        SocialAgentManager.getInstance().activityOnCreate(activity);
        AdManager.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        SocialAgentManager.getInstance().activityOnDestroy(activity);
        AdManager.getInstance().activityOnDestroy(activity);
        SdkLifecycleHook.onDestroy(activity);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        SocialAgentManager.getInstance().activityOnPause(activity);
        AdManager.getInstance().activityOnPause(activity);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        SocialAgentManager.getInstance().activityOnResume(activity);
        AdManager.getInstance().activityOnResume(activity);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        SocialAgentManager.getInstance().activityOnStop(activity);
    }

    public String getUpdateInfo() {
        return "";
    }

    public void startLevel(String arg1) {
        AnalyticsDispatcher.getInstance().startLevel(arg1);
    }

    public void openDB() {
    }

    public void replenishmentPayOrder() {
    }

    public void getUserSysInfo(String arg1) {
    }

    public String getDnid() {
        return "";
    }

    public void getProdouctData() {
    }

    // The result comes back to DorveBexActivity.onRequestPermissionsResult as request code 1.
    public void requestPermissions(String var) {
        String[] permissions = var.split(",");
        for (int i = 0; i < permissions.length; i++) {
            permissions[i] = toPermission(permissions[i]);
        }
        androidx.core.app.ActivityCompat.requestPermissions(activity, permissions, 1);
    }

    // Short names as in ConfigEvtevel.xml ("READ_PHONE_STATE") or full ones.
    private static String toPermission(String name) {
        name = name.trim();
        return name.contains(".") ? name : "android.permission." + name;
    }

    public boolean isKey() {
        return true;
    }

    public String getOpenGLVersion() {
        return "";
    }

    public void getInviteDrawList(int var, int var2) {
    }

    public void TJEventValue(String eventId, HashMap<String, String> eventMap, int value) {
        AnalyticsDispatcher.getInstance().eventValue(activity, eventId, eventMap, value);
    }

    public void getVerForNet() {
    }

    // arg1: a JSON object of the parameters every report carries
    public void setCommonParameter(String arg1) {
        HashMap<String, Object> params = new HashMap<>();
        try {
            JSONObject json = new JSONObject(arg1);
            for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String name = keys.next();
                params.put(name, json.get(name));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        AnalyticsDispatcher.getInstance().trackCommonParameter(params);
    }

    public void showToast(String message) {
        ToastUtil.showToast(activity, message);
    }

    public void openWxCustomer(String var, String var1, LoginListener listener) {
        SocialAgentManager.getInstance().openWxCustomer(var, var1, socialResult(listener));
    }

    public void gameSystemReport(int type, String account, int level, int code1, int code2, String accountType, String token, String extra) {
    }

    public void openYsAd(String arg1, int var1, int var3, int var4) {
        HashMap<String, String> size = new HashMap<>();
        size.put("width", "" + var1);
        size.put("height", "" + var3);
        size.put("inlineHeight", "" + var4);
        openAdPosition(arg1, size);
    }

    public String getAppid() {
        return Utils.get_appid();
    }

    public void hideUpdateWin() {
    }

    public void netCashWithDrawCoins(String var, int channel, float amount) {
    }

    public void openMarket(String arg1) {
        openMarketPlus(arg1, null);
    }

    public void openAd(String arg1) {
        openAdPosition(arg1, new HashMap<String, String>());
    }

    public void openAd(String arg1, int var1, int var2, int var3, int var4) {
        HashMap<String, String> rect = new HashMap<>();
        rect.put("x", "" + var1);
        rect.put("y", "" + var2);
        rect.put("width", "" + var3);
        rect.put("height", "" + var4);
        openAdPosition(arg1, rect);
    }

    public void openFeedback(String var) {
        openFeedback();
    }

    public void applicationExit() {
        app.debug.reflect.config.AdConfig.getInstance().finishAndExit();
    }

    public void gameSystemBind(String appid, String openId, String token, String channel, String extra, int var6) {
    }

    public void inviteADReport(int var) {
    }

    public String getAppKey() {
        return Utils.getMateDate(activity, "appkey");
    }

    public String getAdPositionParam(String var1, String var2) {
        HashMap<String, String> params = RemoteConfigLoader.findPosition(var1);
        String value = params == null ? null : params.get(var2);
        return value == null ? "" : value;
    }

    public void shockPhone() {
        shockPhoneTime(SHOCK_MS);
    }

    public void TJPay(double var, double var1, int currencyType) {
        AnalyticsDispatcher.getInstance().pay(var, var1, currencyType);
    }

    public void openUserAgreement() {
        com.selnobex.WebPageActivity.open(activity, com.google.extra.config.Agreement.getInstance().getAgreementUrl(), null);
    }

    public boolean CDKeyIsSupport() {
        return false;
    }

    public boolean getKeyEnable() {
        return keyEnable;
    }

    public String getPrjid() {
        return Utils.get_prjid();
    }

    public void openInnerUrl(String arg1) {
        com.selnobex.WebPageActivity.open(activity, arg1, null);
    }

    /** The age the real-name check stored (certification, RealNameLoginActivity), or -1 when none is on record. */
    public int authState() {
        return Integer.parseInt(MmkvStore.getString("age", "-1"));
    }

    public void openUserAgreementByWeb() {
        openUserAgreement();
    }

    public void inviteBindWX(String var, String var2, String var3, String var4) {
    }

    public boolean identityCardVerification(String values) {
        return app.core.app.ui.StringDecoder.validateIdNumber(values).isEmpty();
    }

    public int getIsHarmonyOs() {
        return 0;
    }

    public void updateOrderStateV3(String var) {
    }

    public boolean getAuditSwitch() {
        return false;
    }

    public void netCashLimitWithdraw(String var, int channel, float amount) {
    }

    public void use(String var1, int var2, double price) {
        AnalyticsDispatcher.getInstance().use(var1, var2, price);
    }

    public void openUserAgreementNoCompany() {
        openUserAgreement();
    }

    public void requestXyxConfig(String var) {
    }

    public void openPrivacyPolicy() {
        com.selnobex.WebPageActivity.open(activity, com.google.extra.config.Agreement.getInstance().getPolicyUrl(), null);
    }

    public void orderPay(int payId, HashMap<String, String> payInfo) {
        ConfigOptions params = new ConfigOptions(payInfo);
        params.setLevel(payId);
        OrderPayManager.getInstance().orderPay(params);
    }

    public void initContext(Activity activity) {
        this.activity = activity;
    }

    public String getImei() {
        return Utils.get_imei();
    }

    public void invitePassReport(int var) {
    }

    public void login(int type, LoginListener listener) {
        SocialAgentManager.getInstance().login(type, socialResult(listener));
    }

    /**
     * Hands a social agent's answer to the game's listener: success when its code is 0, and its values as JSON. With
     * no agent of that type registered SocialAgentManager answers null, which is a failure.
     */
    private static Callback socialResult(final LoginListener listener) {
        return new Callback() {
            @Override
            public void onParams(JsBridge result) {
                HashMap<String, String> info = new HashMap<>();
                if (result != null) {
                    result.setParams(info);
                } else {
                    info.put("msg", "no social agent of this type");
                }
                listener.onResult(result != null && result.getCode() == 0, new JSONObject(info).toString());
            }
        };
    }

    // The feedback input; no server of the project takes the text, so submitting closes it.
    public void openFeedback() {
        final InputDialog dialog = new InputDialog(activity, com.fy.tjxd.mi.R.style.a0);
        dialog.setSubmitListener(new InputDialog.SubmitListener() {
            @Override
            public void onSubmit(String content) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void setNodeInfo(String var) {
    }

    public String getDefaultFeeItem(int flag) {
        return getFeeItemByTypeAndId(0, flag);
    }

    public void openRank() {
    }

    public void openActivityNotice() {
        activity.startActivity(new Intent(activity, com.dialog.DialogActivity.class));
    }

    public void TJChargeResult(String arg1) {
        AnalyticsDispatcher.getInstance().event(activity, "charge_result", arg1);
    }

    public void netCashBindWX(String var, String var1, String var2, String var3) {
    }

    /** The device's public IP as the city server told it ("" until it has answered; see getCity). */
    public String getIp() {
        IpCityHelper helper = IpCityHelper.getInstance();
        helper.updateCityData();
        return helper.getIp();
    }

    public void netCashWXLogin(String var, String var1, String var2, String var3) {
    }

    public void finishLevel(String arg1, String bonusData) {
        AnalyticsDispatcher.getInstance().finishLevel(arg1, bonusData);
    }

    public void openActivityPage() {
        activity.startActivity(new Intent(activity, com.renbetix.PromoDialogActivity.class));
    }

    public void TJCustomEvent(String eventId) {
        AnalyticsDispatcher.getInstance().event(activity, eventId);
    }

    public void openExitGame() {
        OrderPayManager.getInstance().openExitGame();
    }

    public void getInviteDevoteList(int var, int var2) {
    }

    public void setTjParameter(String var) {
        AnalyticsDispatcher.getInstance().trackCustomParameter(var);
    }

    public void setDebug(boolean debug) {
        ConfigEvtevel.getInstance().setDebug(debug);
    }

    public void setLogFlag(boolean debug) {
        OnCloseListener.setEnabled(debug);
    }

    public void openMoreGame() {
    }

    public void closeAutoPos(String arg1) {
    }

    public String getAssetsFileData(String var) {
        return AssetFileUtils.readAsset(var, activity);
    }

    public void failLevel(String arg1, String bonusData) {
        AnalyticsDispatcher.getInstance().failLevel(arg1, bonusData);
    }

    public void reportBalance(int var1, int var2) {
    }

    /** The city the server (meta-data ip_city_url) gave for this device's IP: asked once, "" until it answers. */
    public String getCity() {
        IpCityHelper helper = IpCityHelper.getInstance();
        helper.updateCityData();
        return helper.getCityData();
    }

    public void openAutoPos(String arg1) {
    }

    public void initGameConfig(int flag) {
    }

    public void inviteWithDraw(int var, float var2) {
    }

    /**
     * Checks the ID number, then has the account server verify name and number; the age it answers is stored and the
     * result goes to the game as Envelope 24.
     */
    public void certification(String name, String idCard) {
        String error = app.core.app.ui.StringDecoder.validateIdNumber(idCard);
        if (!error.isEmpty()) {
            EventBus.getDefault().post(new Envelope(24, authResult(1, error, 0)));
            return;
        }
        AppContextHolder.getInstance().register(name, idCard, new AppContextHolder.ResultCallback() {
            @Override
            public void onResult(int code, String msg, int age) {
                if (code == 0) {
                    MmkvStore.putString("age", String.valueOf(age));
                }
                EventBus.getDefault().post(new Envelope(24, authResult(code, msg, age)));
            }
        });
    }

    /** The JSON DorveBexActivity.authCertifyCallUnity reads: code (0 = verified), msg and base64 data with the age. */
    private static String authResult(int code, String msg, int age) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", code).put("msg", msg);
            if (code == 0) {
                JSONObject data = new JSONObject().put("age", age).put("isAdult", age >= 18 ? 1 : 0);
                result.put("data", Base642.encode(data.toString().getBytes()));
            }
        } catch (JSONException e) {
            // the values are plain numbers and strings
        }
        return result.toString();
    }

    public void closeAd(String arg1) {
        HashMap<String, String> params = RemoteConfigLoader.findPosition(arg1);
        if (params != null) {
            synchronized (adsToOpen) {
                adsToOpen.remove(Integer.parseInt(params.get("id")));
            }
            AdManager.getInstance().destroyRequest(new JSONObject(params).toString());
        }
    }

    public int getMarketType() {
        return 0;
    }

    public void xyxAdClickExposure(boolean var1, String var2) {
    }

    public void getOrderData(String arg1) {
    }

    public void share(HashMap<String, String> arg1) {
        SocialAgentManager.getInstance().share(arg1);
    }

    public void getOrderDataV3(String arg1) {
    }

    public void orderPay(int payId) {
        orderPay(payId, 0, 0, "");
    }

    public void updateOrderState(String var) {
    }

    public void orderPay(String payInfo) {
        orderPay(RemoteConfigLoader.parseJsonMap(payInfo));
    }

    public void checkOrderId(String var) {
    }

    public boolean getConsumeOrderSwitch() {
        return false;
    }

    public void orderPay(int payId, int payType, int price, String extra) {
        OrderPayManager.getInstance().orderPay(payId, price, payType, extra, "");
    }

    public String getCustomSwitch(String arg1) {
        return "";
    }

    public void pvpLogin(String openid, String token, String wxtoken) {
    }

    public void buy(String var1, int var2, double price) {
        AnalyticsDispatcher.getInstance().buy(var1, var2, price);
    }

    public void openUrl(String url) {
        if (!android.text.TextUtils.isEmpty(url)) {
            startView(url, null);
        }
    }

    // Opens a URI in the app that handles it (browser, market, deep link); false when none does.
    private boolean startView(String uri, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(uri));
            if (!android.text.TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public String getAndroidId() {
        return DeviceInfo.getAndroidId();
    }

    public void getInviteInfo() {
    }

    /** The device UUID kept in the store; worked out from the device's ids the first time. */
    public String getUuid() {
        app.device.core.common.identity.AdConfig identity = app.device.core.common.identity.AdConfig.getInstance();
        String uuid = identity.fetchUuid();
        if (TextUtils.isEmpty(uuid)) {
            identity.resolveIdentity();
            uuid = identity.uuid;
        }
        return uuid;
    }

    public void openMarketPlus(String var1, String var2) {
        String packageName = android.text.TextUtils.isEmpty(var1) ? activity.getPackageName() : var1;
        startView("market://details?id=" + packageName, var2);
    }

    public boolean grantedPermission(String permission) {
        return androidx.core.content.ContextCompat.checkSelfPermission(activity, toPermission(permission)) == PackageManager.PERMISSION_GRANTED;
    }

    public void openActivityWeb(String var1, String var2) {
        com.selnobex.WebPageActivity.open(activity, var1, var2);
    }

    public String getVerName() {
        return Utils.get_app_ver();
    }

    public String nativeGetConfigString() {
        return RemoteConfig.fetchDefaultConfig();
    }

    public void setForceUpdate(boolean forceUpdate) {
    }

    public void inviteLogin() {
    }

    // Downloads with a progress notification, then opens the file (FileOpener).
    public void downloadApp(String var) {
        app.display.screen.cutout.download.StringDecoder.getInstance(activity.getApplicationContext()).submit(
                new app.display.screen.cutout.download.StringDecoder.AdConfig(var).setExitOnClose(true).setActive(true));
    }

    public void inviteShare() {
    }

    public void netCashGetNewWithDraw(String var, String var1, float amount) {
    }

    public String getWifiSSID() {
        return DeviceInfo.getWifiSsid();
    }

    public void inviteVisit() {
    }

    public void pullLaunchAppList(String var) {
    }

    public void inviteGetRankInfo() {
    }

    /** A value of assets/ConfigEvtevel.xml, "" where it has none. */
    public String getConfigEvtevelValue(String var1) {
        String value = ConfigEvtevel.getInstance().getConfigVigames().get(var1);
        return value == null ? "" : value;
    }

    public void getMailConfig(String var) {
    }

    public void loginAndGetUserInfo(final int type, final LoginListener listener) {
        SocialAgentManager.getInstance().login(type, new Callback() {
            @Override
            public void onParams(JsBridge result) {
                if (result != null && result.getCode() == 0) {
                    SocialAgentManager.getInstance().updateUserInfo(type, socialResult(listener));
                } else {
                    socialResult(listener).onParams(result);
                }
            }
        });
    }

    public void orderPay(HashMap<String, String> payInfo) {
        OrderPayManager.getInstance().orderPay(payInfo);
    }

    public void orderPay(int payId, int payType) {
        orderPay(payId, payType, 0, "");
    }

    public void openDialogWeb(String var1, String var2) {
        com.selnobex.WebPageActivity.open(activity, var1, var2);
    }

    public int getMusicVolume() {
        return DeviceInfo.getMusicVolume();
    }

    public void netCashGetRequireWithDraw(String var, String var1, float amount) {
    }

    public void netCashGetRequireWithDraw(String var, String var1, int amount) {
    }

    public boolean isExistModule(String var) {
        try {
            Class.forName(var);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public void openNewIntegralActivity(String var) {
    }

    public void orderPay(int var1, int var2, String var3, String var4, int var5, String var6, String var7, String var8) {
        // pay id, pay type, ..., price, ..., extra (the other strings have no known use)
        OrderPayManager.getInstance().orderPay(var1, var5, var2, var8, "");
    }

    public void openNewIntegralActivityV3(String var) {
    }

    public String getLsn() {
        return Utils.get_lsn();
    }

    // Notice popups from the config the server gave with the agreement (Agreement keeps it under "dn_agreement").
    public void getLoginNoticeConfig() {
        app.debug.reflect.config.AdConfig.getInstance().showNext(com.google.psoffers.MMKVUtils.getString("dn_agreement", ""));
    }

    public int openDeepLink(String link) {
        return !android.text.TextUtils.isEmpty(link) && startView(link, null) ? 1 : 0;
    }

    public void getGameNoticeConfig() {
        getLoginNoticeConfig();
    }

    public void gameSystemLogin(int type, String openid, String password, String nickname_wx2, String wx_unionId, int gender, int level, int ggmm, int zftype, String zf_account, String password_encoded_zfb, String wxToken, String extra) {
    }

    public void openClientCenter(String var, String var1, boolean var2) {
    }

    public void pvpGameStart(String var) {
    }

    public void profileSignIn(String var, String var1) {
        AnalyticsDispatcher.getInstance().profileSignIn(var, var1);
    }

    public void pvpBindWX(String openid, String token, String wxtoken) {
    }

    public void profileSignOff() {
        AnalyticsDispatcher.getInstance().profileSignOff();
    }

    public void getChatList() {
    }

    public void pvpReceiveAward(String var1) {
    }

    public int getNetState() {
        return 0;
    }

    public void pvpAdReport(int adtype) {
    }

    // var1: the event type, var2: its data; sent by the DN event report
    public void kafkaReport(int var1, String var2) {
        com.selnoVio.EvtevelReport.reportEvent(String.valueOf(var1), var2);
    }

    public int getCurBatteryLev() {
        return DeviceInfo.getBatteryLevel();
    }

    public void updateADCfg() {
        RemoteConfigLoader.loadConfig();
    }

    public boolean isPayReady() {
        BaseAd agent = OrderPayManager.getInstance().getAgent(0);
        return agent != null && agent.isReady();
    }

    public void openMiniProgram(String var, String var1) {
        // mini programs are WeChat's, agent type 1 (as openWxCustomer)
        SocialAgentManager.getInstance().launchMiniProgram(1, var, var1);
    }

    public void setExitCallBack(ExitCallback callback) {
        OrderPayManager.getInstance().setExitGameListener(callback == null ? null : callback::onExit);
    }

    public int getChargeStatus() {
        return 0;
    }

    public String getPkgName() {
        return activity.getPackageName();
    }

    public String getTasksActvitys() {
        return "";
    }

    public void TJPayAndBuy(double var, String var1, int var2, double price, int type) {
        AnalyticsDispatcher.getInstance().pay(var, var1, var2, price, type);
    }

    public void getLostOrderData() {
    }

    public boolean isAdBeOpenInLevel(String var1, int var2) {
        return false;
    }

    public void getUnshippedOrderListInThread() {
    }

    public void netCashQuickAward(int var, String var1, int var2) {
    }

    public void netCashAwardCoins(int coins) {
    }

    public void netCashCustomWithDraw(String var, float amount) {
    }

    public String getFeeItemByTypeAndId(int type, int id) {
        FeeInfo feeInfo = OrderPayManager.getInstance().getFeeInfo(type);
        FeeInfo.FeeItem item = feeInfo == null ? null : feeInfo.findItemById(id);
        return item == null ? "" : item.toString();
    }

    public void setConsumeOrderSwitch(boolean enable) {
    }

    public boolean isSupportExit() {
        return OrderPayManager.getInstance().isSupportExit();
    }

    public void getLostOrderDataV3() {
    }

    public boolean isSupportSocialAgent(int type) {
        return SocialAgentManager.getInstance().isSupportSocialAgent(type);
    }

    public void getIntegralData() {
    }

    public void netCashBindAL(String var1) {
    }

    public void setAuthForceClose(boolean forceClose) {
    }

    public void bonus(double var, int var1) {
        AnalyticsDispatcher.getInstance().bonus(var, var1);
    }

    public String getConfigValue(String var1) {
        return RemoteConfig.getConfigValue(var1);
    }

    public boolean isBillingPointExist(String arg1) {
        FeeInfo feeInfo = OrderPayManager.getInstance().getFeeInfo(0);
        try {
            return feeInfo != null && feeInfo.findItemById(Integer.parseInt(arg1.trim())) != null;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public void openIntegralActivity() {
    }

    public void getCashConfig() {
    }

    public void orderPay(int payId, int payType, String extra) {
        orderPay(payId, payType, 0, extra);
    }

    public void gameSystemLogin(int type, String openid, String password, String nickname_wx2, String wx_unionId, int gender, int level, int ggmm, int zftype, HashMap<String, String> infoMap, String zf_account, String password_encoded_zfb, String wxToken) {
    }

    public String getLaunchOption() {
        return "";
    }

    public void orderPay(int var1, int var2, String var3, String var4, int var5, String var6, String var7, String var8, String var9) {
        // as the 8-argument form, with one more extra
        OrderPayManager.getInstance().orderPay(var1, var5, var2, var8, var9);
    }

    public synchronized void setKeyEnable(final boolean enable, int delayMs) {
        final int request = ++keyRequest;
        if (delayMs <= 0) {
            keyEnable = enable;
            return;
        }
        MainThread.postDelayed(new Runnable() {
            public void run() {
                synchronized (GameManager.this) {
                    if (request == keyRequest) {
                        keyEnable = enable;
                    }
                }
            }
        }, delayMs);
    }

    public void netCashGetRecordRequire(String var) {
    }

    public void netCashGetWithDrawConfig() {
    }

    public int getVideoLimitOpenNum() {
        return 0;
    }

    public void cashMoney(int account, String name, String identityCard, float amount, int type) {
    }

    public void netCashEnterWallet() {
    }

    public boolean isMoreGameBtn() {
        return false;
    }

    // After delayTime ms a notification with the content; a tap starts the game with intentInfo as extras.
    public void notifyNotification(final int id, final String content, long delayTime, int style, final HashMap<String, String> intentInfo) {
        final Context context = activity.getApplicationContext();
        MainThread.postDelayed(new Runnable() {
            @Override
            public void run() {
                android.app.NotificationManager manager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                String channel = context.getPackageName();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    manager.createNotificationChannel(new android.app.NotificationChannel(channel, channel, android.app.NotificationManager.IMPORTANCE_DEFAULT));
                }
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                if (intent == null) {
                    intent = new Intent(context, activity.getClass());
                }
                if (intentInfo != null) {
                    for (String key : intentInfo.keySet()) {
                        intent.putExtra(key, intentInfo.get(key));
                    }
                }
                int icon = context.getApplicationInfo().icon;
                manager.notify(id, new androidx.core.app.NotificationCompat.Builder(context, channel)
                        .setSmallIcon(icon != 0 ? icon : com.fy.tjxd.mi.R.drawable.ic_download)
                        .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                        .setContentText(content)
                        .setContentIntent(android.app.PendingIntent.getActivity(context, id, intent,
                                android.app.PendingIntent.FLAG_UPDATE_CURRENT | android.app.PendingIntent.FLAG_IMMUTABLE))
                        .setAutoCancel(true)
                        .build());
            }
        }, delayTime);
    }

    public boolean redeemEnable() {
        return false;
    }

    public void openFeedback(String var, String var2) {
        openFeedback();
    }

    public boolean openNotificationSettings() {
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void orderPay(int payId, String extra) {
        orderPay(payId, 0, 0, extra);
    }

    public String getDefaultFeeInfo() {
        return getFeeInfoByType(0);
    }

    public void pvpWithDraw(String amount) {
    }

    public void getBlackConfig(String var) {
    }

    public void netCashGetCoins() {
    }

    public void openQuestionH5(String var) {
    }

    public void openQuestionnaire(String var) {
    }

    public int getBannerHeight(String arg1) {
        Activity adActivity = AdManager.getInstance().getActivity();
        HashMap<String, FrameLayout> layouts = adActivity == null ? null
                : AdManager.getInstance().activityLayouts.get("" + adActivity.hashCode());
        FrameLayout banner = layouts == null ? null : layouts.get("banner");
        return banner == null ? 0 : banner.getHeight();
    }

    public int getButtonType(int type) {
        return 0;
    }

    public void netCashGetPiggly() {
    }

    public void netCashGetPigglyInfo() {
    }

    public void getUserInfo(int userData, LoginListener listener) {
        SocialAgentManager.getInstance().updateUserInfo(userData, socialResult(listener));
    }

    public void setHideAdFlag(int flag) {
        AdActivityTracker.getInstance().setHideAdFlag(flag);
    }

    public void openSurveyH5(String var) {
    }

    public String getNativeData(String arg1) {
        HashMap<String, String> params = RemoteConfigLoader.findPosition(arg1);
        AdViewBase data = params == null ? null : AdMediaCardView.getInstance().getView(Integer.parseInt(params.get("id")));
        if (data == null) {
            return "";
        }
        JSONObject json = new JSONObject();
        try {
            json.put("title", data.getTitle()).put("body", data.getBody()).put("ctaText", data.getCtaText())
                    .put("advertiser", data.getAdvertiser()).put("images", new org.json.JSONArray(data.getKeywords()));
            if (data instanceof AdContainer) {
                json.put("iconUrl", ((AdContainer) data).getIconUrl());
            }
        } catch (JSONException e) {
            return "";
        }
        return json.toString();
    }

    public void netCashLogin() {
    }

    public void getDhmInfo(String var1) {
    }

    public void getProdouctDataV3() {
    }

    public String consumePayOrder(String arg1) {
        return "";
    }

    public void reportAbTestAction(String var) {
    }

    public void getQuestionWinConfig() {
    }

    public void setTrackArtifact(String arg1) {
    }

    public void getSurveyVerForNet() {
    }

    public boolean isAdTypeExist(String arg1) {
        return RemoteConfigLoader.findPosition(arg1) != null;
    }

    public void getSurveyWinConfig() {
    }

    public void TJCustomEvent(String eventId, HashMap<String, String> eventMap) {
        AnalyticsDispatcher.getInstance().event(activity, eventId, eventMap);
    }

    public void showPayFailDialog() {
    }

    public void getReportUserData() {
    }

    public String wordFilter(String text) {
        return "";
    }

    public void getAccountLevel() {
    }

    public void bonus(String var, int var1, double var2, int var3) {
        AnalyticsDispatcher.getInstance().bonus(var, var1, var2, var3);
    }

    public void getWeChatInfo(int type) {
    }

    public void openAppraise() {
    }

    public void openAuth() {
        activity.startActivity(new Intent(activity, RealNameLoginActivity.class));
    }

    public void reportIntegral(String json) {
    }

    public void netCashGetUserInfo(String var, String var1) {
    }

    public void pvpTicketReport(int amount, int upType) {
    }

    public void closeAccount() {
        com.google.extra.LogoutUtil.logout(activity);
    }

    public void openYsAdLimitSize(String arg1, int var1, int var2, int var3, int var4, int var5) {
    }

    public void showMsgAD(String adid, String message) {
        HashMap<String, String> msg = new HashMap<>();
        msg.put("message", message);
        openAdPosition(adid, msg);
    }

    /**
     * Holiday play time for minors: a certified minor may play one hour, after which ForceExitWorker shows its exit
     * dialog. Adults and players without a real-name record are not limited here.
     */
    public void gameHolidays() {
        int age = authState();
        if (age < 0 || age >= 18) {
            return;
        }
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(ForceExitWorker.class)
                .setInitialDelay(MINOR_HOLIDAY_PLAY_SECONDS, TimeUnit.SECONDS).build();
        WorkManager.getInstance(activity).enqueueUniqueWork("ForceExitWorker", ExistingWorkPolicy.KEEP, request);
    }

    public void useCDKey(String cdkey) {
    }

    public void exposure(String adid, String adconfig) {
        HashMap<String, String> params = RemoteConfigLoader.findPosition(adid);
        if (params != null) {
            // -1: the game has shown the native ad itself
            EvtevelReport.reportADEvent(params.get("slotId"), params.get("type"), params.get("type"), adid, -1, 1, adconfig);
        }
    }

    public int getDefaultPayType() {
        return OrderPayManager.getInstance().getDefaultPayType();
    }

    public void OpenWebGLGame(String url) {
        com.selnobex.WebPageActivity.open(activity, url, null);
    }

    public void netCashWithdraw(String var, int channel, float amount) {
    }

    public String getHostUrl(String position, String channel) {
        return "";
    }

    public void shockPhoneTime(long var) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(var, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(var);
        }
    }

    public String getRedPacketSwitch() {
        return "";
    }

    public String getXyxConfigString() {
        return "";
    }

    public String getAutoNodeInfo() {
        return "";
    }

    public void TJCustomEvent(String eventId, String adconfig) {
        AnalyticsDispatcher.getInstance().event(activity, eventId, adconfig);
    }

    public void pvpWithDrawList(int var, int var2) {
    }

    public void reportUserData(String var) {
    }

    public void reportUserGameInfo(String openId, String var1, int var2, String var3, String var4, String var5, int var6, int var7, String var8) {
    }

    public int getSurveyResState() {
        return 0;
    }

    public int getQuestionResState() {
        return 0;
    }

    public void setPayWxFirst() {
    }

    public void closeMSGAD(String message) {
        closeAd(message);
    }

    public String getSignature() {
        return "";
    }

    public void setPayZfbFirst() {
    }

    public void onPageStart(String pageName) {
        AnalyticsDispatcher.getInstance().onPageStart(pageName);
    }

    public void wordFilterUpdate() {
    }

    public void setGameSystemUrl(String url, String boostUrl) {
    }

    public String getUnshippedOrderList() {
        return "";
    }

    public String getFeeInfoByType(int type) {
        FeeInfo feeInfo = OrderPayManager.getInstance().getFeeInfo(type);
        return feeInfo == null ? "" : feeInfo.toString();
    }

    public String getBuyChannel() {
        return "";
    }

    public String getBuyUserId() {
        return "";
    }

    public void gameSystemReport(int type, String account, int level, int code1, int code2, HashMap<String, String> infoMap, String token, String extra) {
    }

    public void onPageEnd(String pageName) {
        AnalyticsDispatcher.getInstance().onPageEnd(pageName);
    }

    /** The insets the cutout takes from each edge, "left top right bottom" in pixels ("0 0 0 0" without a cutout). */
    public String getScreenSafeRect() throws IllegalAccessException, InvocationTargetException {
        CutoutMetrics reader = cutoutReader();
        Rect insets = reader == null ? new Rect() : reader.getStatusBarInsets(activity);
        return insets.flattenToString();
    }

    public int getHideAdFlag() {
        return AdActivityTracker.getInstance().getHideAdFlag();
    }

    public int getGiftCtrlFlagUse(int flag) {
        FeeInfo feeInfo = OrderPayManager.getInstance().getFeeInfo(0);
        FeeInfo.FeeItem item = feeInfo == null ? null : feeInfo.findItemById(flag);
        return item == null ? 0 : item.getGiftCtrlFlagUse();
    }

    public void sumbitRankData(String var1, int var2, int var3, int var4, int var5) {
    }

    public long getElapsedRealtime() {
        return TimeSync.getInstance().getElapsedRealtime();
    }

    public boolean isAdReady(String var) {
        HashMap<String, String> params = RemoteConfigLoader.findPosition(var);
        if (params == null) {
            return false;
        }
        int status = AdManager.getInstance().getRequestStatus(Integer.parseInt(params.get("id")));
        if (status != AdRequest.STATE_LOADED && status != AdRequest.STATE_LOADING && status != AdRequest.STATE_OPENING) {
            // not loaded yet: load it, so that it is ready when asked again
            AdManager.getInstance().loadRequest(new JSONObject(params).toString());
        }
        return status == AdRequest.STATE_LOADED;
    }

    public void setSceneName(String name) {
    }

    public void setGameName(String name) {
    }

    public void setDomainType(int type) {
    }

    public void setAccountId(String accountId) {
        AnalyticsDispatcher.getInstance().setAccountId(accountId);
    }

    public void reportPayResult(String orderId, int payType, int var1, int var2) {
    }

    public boolean checkHasCutout() throws IllegalAccessException, InvocationTargetException {
        return cutoutReader() != null;
    }

    // The first of the vendors' notch readers that finds a cutout on this phone, null where none does.
    private CutoutMetrics cutoutReader() throws IllegalAccessException, InvocationTargetException {
        CutoutMetrics[] readers = {new FeatureCutoutChecker(), new ReflectiveCutoutChecker(), new NotchRectProvider(),
                new SystemNotchChecker()};
        for (CutoutMetrics reader : readers) {
            if (reader.hasCutout(activity)) {
                return reader;
            }
        }
        return null;
    }

    public void orderPayWithType(int payId, int payType, int price, String extra) {
        orderPay(payId, payType, price, extra);
    }

    public void setALiYunUpData(String data) {
    }

    public void getHbGroupMsg(int var1, String var2) {
    }
}
