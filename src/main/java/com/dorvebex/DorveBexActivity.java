/*
 * Bridges a Unity game to the native GameManager singleton through a large set of public methods,
 * most of which forward their arguments unchanged to GameManager.getInstance(), some after being
 * posted through MainThread.post and a few after parsing JSON or numeric text. Results travel the
 * other way: GameManager callbacks post Envelope, AdConfig or plain String objects on the default
 * EventBus, and the subscriber methods unpack them on the main thread and pass text to
 * UnityPlayer.UnitySendMessage aimed at the "GameManager" object. Activity lifecycle calls, new
 * intents, activity results and key events go to a DeeplinkLifecycleHelper, whose registry is also
 * the Lifecycle that GameManager observes. onCreate has to run init before anything reads the
 * gameManager field, and the EventBus registration lasts from onCreate to onDestroy. Successful
 * payments are also kept in three in-memory lists that the game reads and prunes.
 */
package com.dorvebex;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.qq.e.base.IStart;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;
import app.deeplink.lifecycle.GameManager;
import app.deeplink.lifecycle.Envelope;
import app.deeplink.lifecycle.DeeplinkLifecycleHelper;
import app.deeplink.lifecycle.AdConfig;
import app.debug.reflect.ReflectiveLauncher;
import app.asset.cache.Logger2;
import app.asset.cache.MainThread;
import app.asset.cache.Base642;
import app.asset.cache.DensityUtils;
import app.deeplink.common.base.view.ViewRegistry;
import app.deeplink.common.base.view.widget.FloatLayout;
import app.deeplink.common.base.view.widget.OverlayLayout;
import com.google.extra.config.ConfigEvtevel;
import app.settings.base.SettingsFacade;

public class DorveBexActivity extends UnityPlayerActivity implements LifecycleOwner, IStart {

    /**
     * Stays null until init runs inside onCreate. onPause, onResume, onKeyDown, onKeyUp and
     * isExistModule read this field directly, while the other wrappers call
     * GameManager.getInstance() each time, so those five depend on onCreate having already run.
     */
    public  GameManager gameManager = null ;

    /**
     * Built from a field initializer with this activity, so it exists before onCreate.
     * getLifecycle returns its registry, and the callbacks from onCreate to onDestroy call it
     * after their superclass call.
     */
    public DeeplinkLifecycleHelper gameLifecycle = new DeeplinkLifecycleHelper(this);

    /**
     * Log tag shared by most Logger2 and Log calls in this class; its text comes from
     * StringDecoder when the instance is constructed.
     */
    private String TAG = StringDecoder.decode(new byte[]{}, 54);

    /*TestMode*/
    private long clickStartTime;
    /**
     * Tap counter for the hidden corner view added by test. clickStartTime above holds the time of
     * the first tap of the current run. onCreate resets both, and so does a run that reaches five
     * taps.
     */
    private int  clickTime;
    /**
     * Pay ids of payments that PayResultCallUnity received with status "0". The game reads them
     * with GetPayList and removes one entry per call with ClearPayList. All three lists are plain
     * instance fields, so a new activity instance starts with them empty.
     */
    public  ArrayList<Integer> payList = new ArrayList<Integer>();

    /**
     * Each entry is the order id, a decoded separator and the pay id, added by PayResultCallUnity.
     * GetLostTradeIdList copies them out and ClearTradeIdList drops the first entry that contains
     * a given text.
     */
    public  ArrayList<String> tradeList = new ArrayList<String>();
    /**
     * Like tradeList, but each entry also has the pay info after a second separator. Read with
     * GetLostTradeInfoList and pruned with ClearTradeInfoList.
     */
    public  ArrayList<String> tradeInfoList = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The superclass handles the result first. The helper then receives the same request code,
        // result code and intent, together with this activity.
        gameLifecycle.handleActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The helper gets the new intent, but setIntent is not called, so getIntent still returns
        // the intent the activity was first started with.
        gameLifecycle.handleNewIntent(this, intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            // The orientation is requested before super.onCreate, so the player view is created in
            // the configured orientation. If ConfigEvtevel throws, the exception is swallowed and
            // the activity keeps its declared orientation.
            setRequestedOrientation(ConfigEvtevel.getInstance().getScreenOrientation());
        }catch (Exception e) {}
        // A clickStartTime of 0 puts the first tap far outside the two-second window, so that tap
        // starts a new run with a count of 1.
        clickStartTime = 0;
        clickTime = 0;
        super.onCreate(bundle);
        // Registration comes before init and gameLifecycle.create, so any Envelope, AdConfig or
        // String event posted while GameManager and the helper start up can already reach the
        // subscribers below. onDestroy unregisters.
        EventBus.getDefault().register(this);
        // init has to run before gameLifecycle.create. It fills the gameManager field and adds
        // GameManager as an observer of the helper's Lifecycle, so the observer is attached before
        // create runs.
        init();
        gameLifecycle.create(bundle, this);
        // Runs after super.onCreate, so addContentView places the hidden tap target on top of the
        // content the Unity activity has already set.
        test();

        try {
            // Configuration can ask to hide the update window and to force updates. A false force
            // flag is not passed on, so GameManager keeps its own default in that case. Any
            // exception from the configuration is ignored and creation continues.
            if (ConfigEvtevel.getInstance().isHideUpdate()) {
                hideUpdateWin();
            }
            boolean isForceUpdate = ConfigEvtevel.getInstance().isForceUpdate();
            if (isForceUpdate) {
                GameManager.getInstance().setForceUpdate(isForceUpdate);
            }
        }catch (Exception e) {}

        // When GameManager runs its exit path it calls back here and the Unity player is
        // destroyed. This callback does not finish the activity itself.
        GameManager.getInstance().setExitCallBack(new GameManager.ExitCallback() {
            @Override
            public void onExit() {
                Logger2.i(TAG, StringDecoder.decode(new byte[]{}, 227));
                mUnityPlayer.destroy();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        gameLifecycle.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keys are disabled while the activity is paused, with 0 as the second argument. onResume
        // restores the flag GameManager remembers in isKey, with 600 as the second argument. Until
        // keys are re-enabled, onKeyDown and onKeyUp drop input.
        gameManager.setKeyEnable(false, 0);
        gameLifecycle.pause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        gameManager.setKeyEnable(gameManager.isKey(), 600);
        gameLifecycle.resume(this);
        // Calling onWindowFocusChanged(true) directly makes the helper's showAdIfAllowed check run
        // on every resume, even when the window already had focus and the system sends no focus
        // change.
        onWindowFocusChanged(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        gameLifecycle.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy. From here on no Envelope, AdConfig or String event
        // reaches this instance.
        EventBus.getDefault().unregister(this);
        gameLifecycle.destroy();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so pressing back does not finish the activity by
        // default; the helper's noOp is the only thing that runs.
        gameLifecycle.noOp();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // FloatLayout and OverlayLayout are static views held in ViewRegistry. Either may be null,
        // and only the ones that are present get re-laid out after a rotation or other
        // configuration change.
        FloatLayout floatLayout = ViewRegistry.floatLayout;
        if (floatLayout != null) {
            floatLayout.refreshLayout();
        }
        OverlayLayout overlayLayout = ViewRegistry.overlayLayout;
        if (overlayLayout != null) {
            overlayLayout.updateLayout();
        }
    }


    /*
     * 在activity中调用Activity/fragment的onWindowFocusChanged
     * @param hasFocus
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The focus flag goes to the helper's showAdIfAllowed on every change, whether focus is
        // gained or lost, and again from onResume with true.
        gameLifecycle.showAdIfAllowed(hasFocus);

        Logger2.i(TAG, StringDecoder2.decode(new byte[]{}, 161));
    }

    public boolean CDKeyIsSupport() {
        return GameManager.getInstance().CDKeyIsSupport();
    }

    public void openDB() {
        GameManager.getInstance().openDB();
    }

    public void startLevel(String adConfig) {
        // Posted through MainThread.post rather than run on the caller's thread. The adConfig
        // string is captured by the runnable and passed on unchanged. finishLevel and failLevel
        // below follow the same pattern.
        MainThread.post(new Runnable() {
            public void run() {
                GameManager.getInstance().startLevel(adConfig);
            }
        });
    }

    public int  authState() {
        return GameManager.getInstance().authState();
    }

    public void finishLevel(String adConfig, String bonusData) {
        MainThread.post(new Runnable() {
            public void run() {
                GameManager.getInstance().finishLevel(adConfig, bonusData);
            }
        });
    }

    public void failLevel(String adConfig, String bonusData) {
        MainThread.post(new Runnable() {
            public void run() {
                GameManager.getInstance().failLevel(adConfig, bonusData);
            }
        });
    }

    public void replenishmentPayOrder() {
        GameManager.getInstance().replenishmentPayOrder();
    }

    public void getProdouctData() {
        GameManager.getInstance().getProdouctData();
    }

    public boolean isSupportSocialAgent(int type) {
        return GameManager.getInstance().isSupportSocialAgent(type);
    }

    @Override
    @NonNull
    public Lifecycle getLifecycle() {
        // Returns the helper's registry rather than the one ComponentActivity provides. Observers
        // added through getLifecycle, including GameManager in init, therefore follow the states
        // the helper sets.
        return gameLifecycle.getRegistry();
    }

    public void getUserSysInfo(String adConfig) {
        GameManager.getInstance().getUserSysInfo(adConfig);
    }


    public void certification(String name,String idCard){
        GameManager.getInstance().certification(name,idCard);
    }


    public boolean identityCardVerification( String values) {
        return GameManager.getInstance().identityCardVerification( values);
    }


    /**
     * Called once from onCreate. It gives this activity to ReflectiveLauncher and GameManager,
     * caches the singleton in gameManager, and subscribes it to the helper-driven Lifecycle.
     */
    public void init(){
        ReflectiveLauncher.getInstance().setActivity(this);
        gameManager = GameManager.getInstance();
        gameManager.initContext(this);
        getLifecycle().addObserver(gameManager);
    }

    public void showYXDebugDialog() {
        ReflectiveLauncher.getInstance().showDebugDialog();
    }

    /*
     * 第一次请求权限
     */
    public void requestPermissions(String var) {
        // The system's answer comes back in onRequestPermissionsResult further down. Request code
        // 1 gets the detailed grant analysis there; any other code is reported with stateType 3.
        GameManager.getInstance().requestPermissions(var);
    }

    /**
     * 检查权限
     * @param permission
     * @return
     */
    public boolean grantedPermission(String permission) {
       return GameManager.getInstance().grantedPermission(permission);
    }

    public void setCommonParameter(String adConfig) {
        GameManager.getInstance().setCommonParameter(adConfig);
    }

    /**
     * 重写返回键
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While GameManager reports keys as disabled, the event is neither passed to the
        // superclass nor marked as handled. onPause disables keys and onResume restores them.
        if (!gameManager.getKeyEnable()) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 重写返回键
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Uses the same flag as onKeyDown, so while keys are disabled both the press and the
        // release of a key are dropped.
        if (!gameManager.getKeyEnable()) {
            return false;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * 获取游戏渠道
     * @return
     */
    public String getChannel() {
        return GameManager.getInstance().getChannel();
    }

    public boolean isExistModule(String var) {

        // Reads the cached gameManager field instead of getInstance, so it needs init to have run.
        return gameManager.isExistModule(var);
    }


    /**
     * 分享
     */
    public void share(HashMap<String, String> adConfig) {
        // The runnable captures the caller's map reference, not a copy. Any changes the caller
        // makes before the post runs are seen by GameManager.
        MainThread.post(new Runnable() {
            public void run() {
                GameManager.getInstance().share(adConfig);
            }
        });
    }

    public void share(String json) {
        // Turns a flat JSON object into a String map by reading each key with getString, then
        // posts the share like the map overload does. For {"title":"a","url":"b"} the map is
        // {title=a, url=b}. Invalid JSON only prints a stack trace, and nothing is shared.
        try {
            JSONObject globeObject = new JSONObject(json);
            Iterator<String> iterator = globeObject.keys();
            HashMap<String, String> shareInfo = new HashMap<>();
            while (iterator.hasNext()) {
                String key = iterator.next();
                shareInfo.put(key, globeObject.getString(key));
            }
            // The map is complete before it is posted, so the runnable sees every key that was
            // parsed.
            MainThread.post(new Runnable() {
                public void run() {
                    GameManager.getInstance().share(shareInfo);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getVerForNet() {
        GameManager.getInstance().getVerForNet();

    }

    /**
     * 获取版本更新内容
     * @return
     */
    public String getUpdateInfo() {
        return GameManager.getInstance().getUpdateInfo();
    }

    public void hideUpdateWin() {
        // onCreate also calls this when configuration asks to hide the update window.
        GameManager.getInstance().hideUpdateWin();
    }

    /**
     *
     * @return Dnid
     */
    public String getDnid() {
        return GameManager.getInstance().getDnid();
    }

    public String getOpenGLVersion() {
       return GameManager.getInstance().getOpenGLVersion();
    }

    /**
     * 结束整个game
     */
    public void applicationExit() {
        MainThread.post(new Runnable() {
            public void run() {
                GameManager.getInstance().applicationExit();
            }
        });
    }

    public int getIsHarmonyOs() {
        return GameManager.getInstance().getIsHarmonyOs();
    }

    public int getMarketType() {
        return GameManager.getInstance().getMarketType();
    }

    public String getAppName() {

        return GameManager.getInstance().getAppName();
    }

    public String getAppid() {
        return GameManager.getInstance().getAppid();
    }

    public String getAppKey() {
        return GameManager.getInstance().getAppKey();
    }

    public String getPrjid() {
        return GameManager.getInstance().getPrjid();
    }

    public String getImei() {
        return GameManager.getInstance().getImei();
    }

    public String getImsi() {
       return GameManager.getInstance().getImsi();
    }

    public String getIp() {

        return GameManager.getInstance().getIp();
    }


    public String getAndroidId() {
        return GameManager.getInstance().getAndroidId();
    }

    public String getUuid() {
        return GameManager.getInstance().getUuid();
    }

    public String getCity() {
        return GameManager.getInstance().getCity();
    }

    public long getElapsedRealtime() {
        return GameManager.getInstance().getElapsedRealtime();
    }

    public int getMusicVolume() {
        return GameManager.getInstance().getMusicVolume();
    }


    /**
     * 获取VerName
     * @return
     */
    public String getVerName() {
        return GameManager.getInstance().getVerName();
    }


    public String nativeGetConfigString() {
        return GameManager.getInstance().nativeGetConfigString();
    }


    /**
     * 获取WiFi信息
     * @return
     */
    public String getWifiSSID() {
        return GameManager.getInstance().getWifiSSID();
    }

    public int getNetState() {
        return GameManager.getInstance().getNetState();
    }

    /**
     * 获取Lsn
     * @return
     */
    public String getLsn() {
        return GameManager.getInstance().getLsn();
    }

    public int getCurBatteryLev() {
        return GameManager.getInstance().getCurBatteryLev();
    }

    public String getPkgName() {
        return GameManager.getInstance().getPkgName();
    }

    /**
     * 震动
     */
    public void shockPhone() {
        GameManager.getInstance().shockPhone();
    }

    public void shockPhoneTime(long var) {
        GameManager.getInstance().shockPhoneTime(var);
    }

    public void showToast(String message) {
        // The message is captured and shown through MainThread.post. The open* and sumbitRankData
        // wrappers below post in the same way, with their arguments unchanged.
        MainThread.post(new Runnable() {
            public void run() {
                GameManager.getInstance().showToast(message);
            }
        });
    }


    public void openMarket(String adConfig) {
        MainThread.post(new Runnable() {
            public void run() {
                GameManager.getInstance().openMarket(adConfig);
            }
        });
    }

    public void openMarketPlus(final String var1, final String var2) {
        // Both strings are captured as finals and forwarded in the same order.
        MainThread.post(new Runnable() {
            public void run() {
                GameManager.getInstance().openMarketPlus(var1, var2);
            }
        });
    }

    /**
     * 打开用户协议
     */
    public void openUserAgreement() {
        MainThread.post(new Runnable() {
            public void run() {
                GameManager.getInstance().openUserAgreement();
            }
        });
    }

    public void openUserAgreementByWeb()  {
        MainThread.post(new Runnable() {
            public void run() {
                GameManager.getInstance().openUserAgreementByWeb();
            }
        });
    }


    public void openUserAgreementNoCompany() {
        MainThread.post(new Runnable() {
            public void run() {
                GameManager.getInstance().openUserAgreementNoCompany();
            }
        });
    }


    public void openAd(String adConfig) {
        MainThread.post(new Runnable() {
            public void run() {
                GameManager.getInstance().openAd(adConfig);
            }
        });
    }

    public void openPrivacyPolicy() {
        MainThread.post(new Runnable() {
            public void run() {
                GameManager.getInstance().openPrivacyPolicy();
            }
        });
    }

    public void openFeedback()  {
        MainThread.post(new Runnable() {
            public void run() {
                GameManager.getInstance().openFeedback();
            }
        });
    }

    public void openFeedback(String var)  {
        MainThread.post(new Runnable() {
            public void run() {
                GameManager.getInstance().openFeedback(var);
            }
        });
    }

    public void openRank()  {
        MainThread.post(new Runnable() {
            public void run() {
                GameManager.getInstance().openRank();
            }
        });
    }

    public void openInnerUrl(String adConfig) {
        MainThread.post(new Runnable() {
            public void run() {
                GameManager.getInstance().openInnerUrl(adConfig);
            }
        });
    }

    public void openActivityNotice() {
        MainThread.post(new Runnable() {
            public void run() {
                GameManager.getInstance().openActivityNotice();
            }
        });
    }

    public void openActivityPage() {
        MainThread.post(new Runnable() {
            public void run() {
                GameManager.getInstance().openActivityPage();
            }
        });
    }

    public void openActivityWeb(String var1, String var2) {
        MainThread.post(new Runnable() {
            public void run() {
                GameManager.getInstance().openActivityWeb(var1, var2);
            }
        });
    }

    public void openDialogWeb(String var1, String var2) {
        MainThread.post(new Runnable() {
            public void run() {
                GameManager.getInstance().openDialogWeb(var1, var2);
            }
        });
    }

    public void openExitGame() {
        MainThread.post(new Runnable() {
            public void run() {
                GameManager.getInstance().openExitGame();
            }
        });
    }

    public void openMoreGame() {
        MainThread.post(new Runnable() {
            public void run() {
                GameManager.getInstance().openMoreGame();
            }
        });
    }

    public void sumbitRankData(final String var1, final int var2, final int var3, final int var4, final int var5) {
        // The five values are forwarded in their original order to GameManager's method of the
        // same name.
        MainThread.post(new Runnable() {
            public void run() {
                GameManager.getInstance().sumbitRankData(var1, var2, var3, var4, var5);
            }
        });
    }

    /*
     ** 通知栏消息
     */
    public void notifyNotification(final int id, final String content, final long delayTime, final int style, final HashMap<String, String> intentInfo)  {
        // All five values are captured and forwarded in the same order. The intentInfo map is
        // shared with the caller, not copied.
        MainThread.post(new Runnable() {
            public void run() {
                GameManager.getInstance().notifyNotification(id, content, delayTime,style, intentInfo);
            }
        });
    }

    public void gameSystemBind(String appid, String openId, String token, String channel, String extra, int var6)  {
        // Runs on the caller's thread, like the other gameSystem, invite and pvp wrappers. None of
        // them go through MainThread.post.
        GameManager.getInstance().gameSystemBind(appid, openId, token,channel, extra, var6);
    }

    public void gameSystemLogin(String openid, String password, String nickname_wx2, String wx_unionId, int gender, int level,
                                int ggmm, int zftype, HashMap<String, String> infoMap, String zf_account,
                                String password_encoded_zfb, String wxToken)  {
        // Sends 1001 as the leading code. gameSystemQuery below passes the same parameters with
        // 1002, and the leading code is the only difference between the two calls.
        GameManager.getInstance().gameSystemLogin(1001, openid, password, nickname_wx2, wx_unionId, gender, level, ggmm, zftype,
                infoMap, zf_account, password_encoded_zfb, wxToken);
    }

    public void gameSystemQuery(String openid, String password, String nickname_wx2, String wx_unionId, int gender, int level,
                                int ggmm, int zftype, HashMap<String, String> infoMap, String zf_account,
                                String password_encoded_zfb, String wxToken)  {
        // Same argument list as the login overload above, but with leading code 1002.
        GameManager.getInstance().gameSystemLogin(1002, openid, password, nickname_wx2, wx_unionId, gender, level, ggmm, zftype,
                infoMap, zf_account, password_encoded_zfb, wxToken);
    }

    public void gameSystemReport(String account, int level, int code1, int code2, HashMap<String, String> infoMap, String token, String extra)  {
        // The report uses leading code 2001. The other gameSystemReport further down also sends
        // 2001, but calls a GameManager overload with different parameter types.
        GameManager.getInstance().gameSystemReport(2001, account, level, code1, code2, infoMap, token, extra);
    }


    public void gameSystemRegister(String account, String password, String phone,
                                   int level, int code1, int code2, int code3, HashMap<String, String> infoMap, String token, String extra,
                                   String accountType)  {
        // Uses code 1001 and the same GameManager overload as the map-based login above. An empty
        // string fills the first text slot, and account, password and phone take the next three.
        GameManager.getInstance().gameSystemLogin(1001, "", account, password, phone, level, code1, code2, code3, infoMap, token, extra, accountType);
    }


    public void updateOrderStateV3(String var) {
        GameManager.getInstance().updateOrderStateV3(var);
    }

    public void getInviteInfo() {
        GameManager.getInstance().getInviteInfo();
    }

    public void inviteWithDraw(int var, float var2)  {
        GameManager.getInstance().inviteWithDraw(var, var2);
    }

    public void inviteLogin() {
        GameManager.getInstance().inviteLogin();
    }

    public void inviteShare() {
        GameManager.getInstance().inviteShare();
    }

    public void inviteVisit() {
        GameManager.getInstance().inviteVisit();
    }

    public void inviteBindWX(String var,String var2,String var3,String var4) {
        GameManager.getInstance().inviteBindWX(var, var2, var3, var4);
    }

    public void inviteADReport(int var) {
       GameManager.getInstance().inviteADReport(var);
    }

    public void inviteGetRankInfo() {
        GameManager.getInstance().inviteGetRankInfo();
    }

    public void invitePassReport(int var) {
       GameManager.getInstance().invitePassReport(var);
    }

    public void getInviteDrawList(int var,int var2) {
       GameManager.getInstance().getInviteDrawList(var, var2);
    }

    public void getInviteDevoteList(int var,int var2) {
       GameManager.getInstance().getInviteDevoteList(var, var2);
    }

    public int openDeepLink(String link) {
       return GameManager.getInstance().openDeepLink(link);
    }

    public int openZfbDp() {
        // Reads an asset file whose name comes from StringDecoder2 and opens its whole content as
        // a deep link. The int returned is GameManager's openDeepLink result.
        String dp = getAssetsFileData(StringDecoder2.decode(new byte[]{}, 22));
        return GameManager.getInstance().openDeepLink(dp);
    }

    public void gameSystemQuery(String account)  {
        // Fills every slot after the account with empty strings or zeros. It goes to the same
        // 13-argument GameManager overload as the String-only gameSystemLogin further down, with
        // code 1002.
        GameManager.getInstance().gameSystemLogin(1002, account, "", "", "", 0, 0, 0, 0, "", "", "", "");
    }

    public void openClientCenter(String var, String var1, boolean var2) {
       GameManager.getInstance().openClientCenter(var, var1, var2);
    }

    public void openWxCustomer(String var, String var1) {
        GameManager.getInstance().openWxCustomer(var, var1, new GameManager.LoginListener() {
            @Override
            public void onResult(boolean loginSuccess,String message) {
                // Both values start empty. If the reply is not JSON, or "code" is missing, the
                // catch leaves them empty; if only "msg" is missing, the code is kept and the
                // message stays empty.
                String errCode ="";
                String errMsg ="";
                try {
                    JSONObject globeObject = new JSONObject(message);
                    errCode = globeObject.getString("code");
                    errMsg = globeObject.getString("msg");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Envelope code 22 is routed by event(Envelope) to openWxCustomerResultCallUnity,
                // which runs on the main thread whatever thread the listener fired on.
                EventBus.getDefault().post(new Envelope(22, errCode, errMsg));
            }
        });
    }

    public void openWxCustomerResultCallUnity(String errCode, String errMsg) {
        // Joins code and message with a comma, so code "0" and message "ok" give "0,ok". A comma
        // inside the message is not escaped, so only the first comma reliably separates the two
        // parts.
        StringBuilder builder = new StringBuilder();
        builder.append(errCode);
        builder.append(",");
        builder.append(errMsg);
        Logger2.d(StringDecoder2.decode(new byte[]{}, 115), StringDecoder.decode(new byte[]{}, 131) + builder.toString());
        UnityPlayer.UnitySendMessage("GameManager", "openWxCustomerResultCallUnity", builder.toString());
    }

    public void gameSystemLogin(String openid, String password, String nickname_wx2,
                                int gender, int level, int ggmm, int zftype, String zf_account,
                                String password_encoded_zfb, String wxToken, String extra)  {
        // Uses code 1001 with an empty string in the first text slot. This is the 13-argument
        // overload without a map, the same one gameSystemQuery(String) uses with 1002.
        GameManager.getInstance().gameSystemLogin(1001, "", openid, password, nickname_wx2, gender, level, ggmm, zftype, zf_account, password_encoded_zfb, wxToken, extra);
    }


    public String getTasksActvitys() {

        return GameManager.getInstance().getTasksActvitys();
    }

    public void login(final int type) {
        GameManager.getInstance().login(type, new GameManager.LoginListener() {
            @Override
            public void onResult(boolean loginSuccess,String message) {
                // The listener's message is dropped. Only the success flag travels as Envelope
                // code 0, and event(Envelope) turns it into "true" or "false" for Unity.
                EventBus.getDefault().post(new Envelope(0, loginSuccess));
            }
        });
    }

    public void loginAndGetUserInfo(final int type) {
        GameManager.getInstance().loginAndGetUserInfo(type, new GameManager.LoginListener() {
            @Override
            public void onResult(boolean loginSuccess,String message) {
                // Sends Envelope code 2 with the flag and the message. event(Envelope) handles
                // codes 1 and 2 the same way, so Unity cannot tell this reply from one to
                // getUserInfo.
                EventBus.getDefault().post(new Envelope(2, loginSuccess, message));
            }
        });
    }

    public void getUserInfo(final int userData) {
        GameManager.getInstance().getUserInfo(userData, new GameManager.LoginListener() {
            @Override
            public void onResult(boolean loginSuccess,String message) {
                // Envelope code 1 goes through the same path as code 2 above, ending in
                // getUserInfoResultCallUnity.
                EventBus.getDefault().post(new Envelope(1, loginSuccess, message));
            }
        });
    }

    public void loginResultCallUnity(boolean loginSuccess) {
        // Unity receives the literal text "true" or "false".
        String result = loginSuccess ? "true" : "false";
        UnityPlayer.UnitySendMessage("GameManager", "loginResultCallUnity", result);
    }

    public void getUserInfoResultCallUnity(boolean loginSuccess, String message) {
        String strCallBackData;
        // Appends a decoded suffix chosen by the success flag to the message and logs the result
        // before sending it.
        if (loginSuccess) {
            strCallBackData = message + StringDecoder.decode(new byte[]{}, 178);
        } else {
            strCallBackData = message + StringDecoder2.decode(new byte[]{}, 173);
        }
        Logger2.e(StringDecoder.decode(new byte[]{}, 23), StringDecoder.decode(new byte[]{}, 42) + strCallBackData);
        UnityPlayer.UnitySendMessage("GameManager", "getUserInfoResultCallUnity", strCallBackData);
    }

    public String getLaunchOption() {
        return GameManager.getInstance().getLaunchOption();
    }


    public void getLoginNoticeConfig() {
        GameManager.getInstance().getLoginNoticeConfig();
    }


    public void initGameConfig(int flag) {
        GameManager.getInstance().initGameConfig(flag);
    }

    public void getGameNoticeConfig() {
        GameManager.getInstance().getGameNoticeConfig();
    }

    public String getDefaultFeeInfo() {

        return GameManager.getInstance().getDefaultFeeInfo();
    }

    public String getDefaultFeeItem(int flag) {

        return GameManager.getInstance().getDefaultFeeItem(flag);
    }

    public String getFeeInfoByType(int type) {
        return GameManager.getInstance().getFeeInfoByType(type);
    }

    public String getFeeItemByTypeAndId(int type, int id) {
        return GameManager.getInstance().getFeeItemByTypeAndId(type, id);
    }

    public String getAssetsFileData(String var ) {

        return GameManager.getInstance().getAssetsFileData(var);
    }

    public boolean getAuditSwitch() {

        return GameManager.getInstance().getAuditSwitch();
    }

    public boolean getConsumeOrderSwitch() {
        return GameManager.getInstance().getConsumeOrderSwitch();
    }

    public void setConsumeOrderSwitch(boolean enable) {
        GameManager.getInstance().setConsumeOrderSwitch(enable);
    }

    public String getCustomSwitch(String adConfig) {
        return GameManager.getInstance().getCustomSwitch(adConfig);
    }

    /**
     * 获取RedPacketSwitch
     * @return
     */
    public String getRedPacketSwitch() {

       return GameManager.getInstance().getRedPacketSwitch();
    }

    /**
     * 获取vigamekey
     * @param var1
     * @return
     */
    public String getConfigEvtevelValue(String var1) {
       return GameManager.getInstance().getConfigEvtevelValue(var1);
    }
    /**
     * 获取key值对应的内容
     * @param var1
     * @return
     */
    public String getConfigValue(String var1) {

       return GameManager.getInstance().getConfigValue(var1);
    }

    public String getXyxConfigString() {

       return GameManager.getInstance().getXyxConfigString();
    }

    public void requestXyxConfig(String var) {
        GameManager.getInstance().requestXyxConfig(var);
    }


    public void setKeyEnable(boolean var1) {
        // Passes 0 as the second argument, as onPause does; only onResume passes 600.
        GameManager.getInstance().setKeyEnable(var1, 0);
    }

    public void reportBalance(int var1,int var2) {
        GameManager.getInstance().reportBalance(var1, var2);
    }

    public boolean getKeyEnable() {
        return GameManager.getInstance().getKeyEnable();
    }

    /**
     * 查看支付状态
     * @return
     */
    public int getChargeStatus() {

        return GameManager.getInstance().getChargeStatus();
    }

    public void kafkaReport(int var1, String var2) {
        GameManager.getInstance().kafkaReport(var1, var2);
    }


    public void setNodeInfo(String var) {
        GameManager.getInstance().setNodeInfo(var);
    }

    public void TJPay(String var, String var1,int currencyType) {
        // Both amounts arrive as text and are parsed with Double.parseDouble, so "6" becomes 6.0.
        // Non-numeric text throws NumberFormatException and null throws NullPointerException, both
        // back to the caller, and nothing is reported.
        GameManager.getInstance().TJPay(Double.parseDouble(var), Double.parseDouble(var1),
                currencyType);
    }

    public void TJBonus(String var, int var1, double var2, int var3) {
        // The TJ-prefixed wrappers map to GameManager methods without the prefix (TJBonus to
        // bonus, TJUse to use, TJBuy to buy) and keep the argument order.
        GameManager.getInstance().bonus(var, var1, var2, var3);
    }

    public void TJBonus(double var, int var1) {
        GameManager.getInstance().bonus(var, var1);
    }

    public String getNativeData(String adConfig) {
       return GameManager.getInstance().getNativeData(adConfig);
    }

    public String getAutoNodeInfo() {
       return GameManager.getInstance().getAutoNodeInfo();
    }

    public void TJUse(String var1, int var2,double price ) {
        GameManager.getInstance().use(var1, var2, price);
    }

    public void TJBuy(String var1, int var2,double price) {
        GameManager.getInstance().buy(var1, var2, price);
    }

    public void TJPayAndBuy(double var, String var1, int var2,double price, int type) {
        GameManager.getInstance().TJPayAndBuy(var, var1, var2, price, type);
    }

    public void TJPayAndBuy(String var, String var1, int var2, String price, int type) {
        // Parses both text amounts as in TJPay(String, String, int), then calls the double
        // overload. Text that is not a number throws before anything is reported.
        GameManager.getInstance().TJPayAndBuy(Double.parseDouble(var), var1, var2, Double.parseDouble(price), type);
    }

    public void TJChargeResult(String adConfig) {
        GameManager.getInstance().TJChargeResult(adConfig);
    }

    public void TJCustomEvent(String eventId) {
        GameManager.getInstance().TJCustomEvent(eventId);
    }

    public void TJCustomEvent(String eventId, HashMap<String, String> eventMap) {
        GameManager.getInstance().TJCustomEvent(eventId, eventMap);
    }

    public void TJEventValue(String eventId, HashMap<String, String> eventMap, int value) {
        GameManager.getInstance().TJEventValue(eventId, eventMap, value);
    }

    /**
     * value 为 -1 时按自定义事件上报
     */
    public void TJEventValue(String eventId, String json, int value) {
        // Nothing is reported when json is null or empty. Otherwise each non-empty key of the flat
        // object goes into the map. With {"lv":"3"}, value 10 calls TJEventValue(eventId, {lv=3},
        // 10), while value -1 calls TJCustomEvent(eventId, {lv=3}) without a value. A parse error
        // is printed, and nothing is reported.
        try {
            if (!TextUtils.isEmpty(json)) {
                HashMap<String, String> eventMap = new HashMap<>();
                JSONObject globeObject = new JSONObject(json);
                Iterator<String> iterator = globeObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next().toString();
                    String eventValue = globeObject.getString(key);
                    if (!TextUtils.isEmpty(key)) {
                        eventMap.put(key, eventValue);
                    }
                }
                if (value == -1) {
                    GameManager.getInstance().TJCustomEvent(eventId, eventMap);
                } else {
                    GameManager.getInstance().TJEventValue(eventId, eventMap, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTjParameter(String var) {
        GameManager.getInstance().setTjParameter(var);
    }


    public String getOaid() {
     return   GameManager.getInstance().getOaid();
    }

    public void TJProfileSignIn(String var, String var1) {
        // TJProfileSignIn and TJProfileSignOff map to GameManager's profileSignIn and
        // profileSignOff.
        GameManager.getInstance().profileSignIn(var, var1);
    }

    public void TJProfileSignOff() {
        GameManager.getInstance().profileSignOff();
    }

    public boolean isBillingPointExist(String adConfig) {
        return GameManager.getInstance().isBillingPointExist(adConfig);
    }

    public boolean isAdTypeExist(String adConfig) {
        return GameManager.getInstance().isAdTypeExist(adConfig);
    }

    public String getSignature() {
        return GameManager.getInstance().getSignature();
    }

    public void getChatList() {

        GameManager.getInstance().getChatList();
    }

    public void updateADCfg() {
        GameManager.getInstance().updateADCfg();
    }

    public int getVideoLimitOpenNum() {

        return GameManager.getInstance().getVideoLimitOpenNum();
    }

    public boolean isPayReady() {
        return GameManager.getInstance().isPayReady();
    }

    public boolean isSupportExit() {
        return GameManager.getInstance().isSupportExit();
    }

    public boolean isAdReady(String var) {
        return GameManager.getInstance().isAdReady(var);

    }

    public int getBannerHeight(String adConfig) {
        return GameManager.getInstance().getBannerHeight(adConfig);
    }

    public int getButtonType(int type) {
        return GameManager.getInstance().getButtonType(type);
    }

    public void openYsAd(String adConfig, final int var1, final int var2, final int var3,final int var4,final int var5) {
        // The six-argument form calls openYsAdLimitSize and forwards all five numbers.
        MainThread.post(new Runnable() {
            public void run() {
                GameManager.getInstance().openYsAdLimitSize(adConfig, var1, var2,var3,var4, var5);
            }
        });
    }

    public void openYsAd(String adConfig, final int var1, final int var2, final int var3,final int var4) {
        MainThread.post(new Runnable() {
            public void run() {
                // var2 is not forwarded: GameManager.openYsAd receives adConfig, var1, var3 and
                // var4.
                GameManager.getInstance().openYsAd(adConfig, var1, var3, var4);
            }
        });
    }

    public void closeAutoPos(String adConfig) {
       // closeAutoPos and openAutoPos call GameManager on the caller's thread, while closeAd and
       // openAd are posted through MainThread.
       GameManager.getInstance().closeAutoPos(adConfig);
    }

    public void openAutoPos(String adConfig) {
        GameManager.getInstance().openAutoPos(adConfig);
    }

    public void closeAd(String adConfig) {
        MainThread.post(new Runnable() {
            public void run() {
                GameManager.getInstance().closeAd(adConfig);
            }
        });
    }

    public void openAd(String adConfig, final int var1, final int var2, final int var3, final int var4) {
        MainThread.post(new Runnable() {
            public void run() {
                GameManager.getInstance().openAd(adConfig, var1, var2, var3, var4);
            }
        });
    }

    public void getOrderData(String adConfig) {
         GameManager.getInstance().getOrderData(adConfig);
    }

    public String consumePayOrder(String adConfig) {
         return GameManager.getInstance().consumePayOrder(adConfig);
    }

    public void getOrderDataV3(String adConfig) {
        GameManager.getInstance().getOrderDataV3(adConfig);
    }


    public void updateOrderState(String var) {
        GameManager.getInstance().updateOrderState(var);
    }


    public void getLostOrderData() {
        GameManager.getInstance().getLostOrderData();
    }


    public String[] GetLostTradeIdList() {


        // Copies the list into a new array and logs each entry, so the caller gets a snapshot that
        // later changes to the list do not affect. An empty list gives an empty array.
        String[] ret = new String[tradeList.size()];

        for (int i = 0; i < tradeList.size(); i++) {
            Log.e(TAG, StringDecoder2.decode(new byte[]{}, 145) + tradeList.get(i));
            ret[i] = tradeList.get(i);
        }

        return ret;
    }

    public void  ClearTradeIdList(String tradeId){
        // Removes only the first entry containing tradeId, matched as a substring. With entries
        // starting "A123" and then "A12", tradeId "A12" removes the "A123" entry because it comes
        // first. The break also stops the loop from skipping the element that shifts into index i.
        // With no match the list is unchanged.
        for (int i = 0; i < tradeList.size(); i++) {
            String item = tradeList.get(i);
            if (item.contains(tradeId)){
                tradeList.remove(i);
                break;
            }
        }
    }


    public String[] GetLostTradeInfoList() {


        String[] ret = new String[tradeInfoList.size()];

        for (int i = 0; i < tradeInfoList.size(); i++) {
            ret[i] = tradeInfoList.get(i);
        }

        return ret;
    }

    public void  ClearTradeInfoList(String tradeInfo){
        // Same first-match substring removal as ClearTradeIdList, applied to the combined order
        // and pay-info entries.
        for (int i = 0; i < tradeInfoList.size(); i++) {
            String item = tradeInfoList.get(i);
            if (item.contains(tradeInfo)){
                tradeInfoList.remove(i);
                break;
            }
        }
    }

    public int[] GetPayList() {
        // Unboxes each Integer into a new int array, with the list order kept.
        int[] ret = new int[payList.size()];

        for (int i = 0; i < payList.size(); i++) {
            ret[i] = payList.get(i);
        }

        return ret;
    }

    public void  ClearPayList(int amount){
        // Removes the first element equal to amount. remove(i) is called with an int, so it
        // removes by index rather than by value. With payList [5, 7, 5] and amount 5 the list
        // becomes [7, 5].
        for (int i = 0; i < payList.size(); i++) {
            int item = payList.get(i);
            if (item == amount){
                payList.remove(i);
                break;
            }
        }
    }

    public void PayResultCallUnity(String status, int payId, String payInfo, String orderId) {
        // Starts from a decoded default, which stays in place of payId, status and payInfo when
        // status is anything other than "0", "1" or "2". A null status throws on equals before
        // anything is sent.
        String result = StringDecoder2.decode(new byte[]{}, 60);
        if (status.equals("0")) {
            // Only status "0" records the payment in all three lists, so the game can fetch it
            // later with the Get methods and remove it with the Clear methods.
            payList.add(payId);
            tradeList.add(orderId + StringDecoder.decode(new byte[]{}, 128) + payId);
            tradeInfoList.add(orderId + StringDecoder.decode(new byte[]{}, 187) + payId + StringDecoder2.decode(new byte[]{}, 230) + payInfo);
            Log.e(TAG, StringDecoder2.decode(new byte[]{}, 2) + orderId + StringDecoder2.decode(new byte[]{}, 249) + payId + StringDecoder2.decode(new byte[]{}, 132) + payInfo);
            result = payId + ",0," + payInfo;
        } else if (status.equals("1")) {
            result = payId + ",1," + payInfo;
        } else if (status.equals("2")) {
            result = payId + ",2," + payInfo;
        }
        // The order id is always appended last. For status "1", payId 3, payInfo "abc" and orderId
        // "X9", Unity receives "3,1,abc,X9". Commas inside payInfo are not escaped.
        String strCallBackData = result + "," + orderId;
        Log.e(TAG, StringDecoder.decode(new byte[]{}, 57) + strCallBackData);
        UnityPlayer.UnitySendMessage("GameManager", "PayResultCallUnity", strCallBackData);
    }

    public void orderPay(int payId) {
        // All orderPay overloads below are posted through MainThread.post and forward their
        // arguments unchanged; they differ only in which GameManager overload receives them.
        MainThread.post(new Runnable() {
            public void run() {
                GameManager.getInstance().orderPay(payId);
            }
        });
    }

    public void orderPay(int payId, int payType) {
        MainThread.post(new Runnable() {
            public void run() {
                GameManager.getInstance().orderPay(payId, payType);
            }
        });
    }

    public void orderPay(int payId, String extra) {
        MainThread.post(new Runnable() {
            public void run() {
                GameManager.getInstance().orderPay(payId, extra);
            }
        });
    }

    public void orderPay(int payId, int payType, String extra) {
        MainThread.post(new Runnable() {
            public void run() {
                GameManager.getInstance().orderPay(payId, payType, extra);
            }
        });
    }

    public void orderPay(int payId, int payType, int price, String extra) {
        MainThread.post(new Runnable() {
            public void run() {
                GameManager.getInstance().orderPay(payId, payType, price, extra);
            }
        });
    }

    public void orderPay(int var1, int var2, String var3, String var4, int var5, String var6, String var7, String var8) {
        MainThread.post(new Runnable() {
            public void run() {
                GameManager.getInstance().orderPay(var1, var2, var3, var4, var5, var6, var7, var8);
            }
        });
    }

    public void orderPay(int var1, int var2, String var3, String var4, int var5, String var6, String var7, String var8,
                         String var9) {
        MainThread.post(new Runnable() {
            public void run() {
                GameManager.getInstance().orderPay(var1, var2, var3, var4, var5, var6, var7, var8, var9);
            }
        });
    }

    public void orderPay(HashMap<String, String> payInfo) {
        MainThread.post(new Runnable() {
            public void run() {
                GameManager.getInstance().orderPay(payInfo);
            }
        });
    }

    public void orderPay(int payId, HashMap<String, String> payInfo) {
        MainThread.post(new Runnable() {
            public void run() {
                GameManager.getInstance().orderPay(payId, payInfo);
            }
        });
    }

    public void orderPay(String payInfo) {
        MainThread.post(new Runnable() {
            public void run() {
                GameManager.getInstance().orderPay(payInfo);
            }
        });
    }

    public void orderPayWithType(int payId, int payType, int price, String extra) {
        MainThread.post(new Runnable() {
            public void run() {
                GameManager.getInstance().orderPayWithType(payId, payType, price, extra);
            }
        });
    }

    public void getUnshippedOrderListInThread() {
        GameManager.getInstance().getUnshippedOrderListInThread();
    }

    public String getUnshippedOrderList() {
        return GameManager.getInstance().getUnshippedOrderList();
    }

    public void getLostOrderDataV3() {
        GameManager.getInstance().getLostOrderDataV3();
    }


    /**
     * 校验订单
     */
    public void checkOrderId(String  var) {
        GameManager.getInstance().checkOrderId(var);
    }

    public void TJPay(double var, double var1, int var2) {
        GameManager.getInstance().TJPay(var, var1, var2);
    }

    public void TJPayCharge(String orderId, int var1, int var2) {
        // The pay type is taken from getDefaultPayType, so the caller only supplies the order id
        // and the two numbers.
        GameManager.getInstance().reportPayResult(orderId, GameManager.getInstance().getDefaultPayType(), var1, var2);
    }



    public void openUrl(String url) {
        // The URL is captured and opened through MainThread.post, like openMiniProgram below;
        // downloadApp and pullLaunchAppList run on the caller's thread.
        MainThread.post(new Runnable() {
            public void run() {
                GameManager.getInstance().openUrl(url);
            }
        });
    }


    public void openMiniProgram(String var, String var1) {
        MainThread.post(new Runnable() {
            public void run() {
                GameManager.getInstance().openMiniProgram(var, var1);
            }
        });
    }

    public void downloadApp(String var) {
        GameManager.getInstance().downloadApp(var);
    }

    public void pullLaunchAppList(String var) {
        GameManager.getInstance().pullLaunchAppList(var);
    }


    public void gameSystemLogin(String openid, String password, String nickname_wx2,
                                int gender, int level, int ggmm, int zftype,
                                HashMap<String, String> infoMap, String zf_account, String password_encoded_zfb,
                                String wxToken) {
        // Map-based overload with code 1001 and an empty first text slot. The open id, password
        // and nickname move one slot to the right compared with gameSystemLogin(String...) above.
        GameManager.getInstance().gameSystemLogin(1001, "", openid, password, nickname_wx2, gender, level, ggmm, zftype, infoMap, zf_account, password_encoded_zfb, wxToken);
    }

    public void gameSystemQuery(String openid, String password, String nickname_wx2, String wx_unionId,int gender, int level,
                                int ggmm, int zftype, String zf_account, String password_encoded_zfb, String wxToken,
                                String extra) {
        // Code 1002 with the same 13-argument shape as the String-only login; wx_unionId fills the
        // slot that the login variants leave empty.
        GameManager.getInstance().gameSystemLogin(1002, openid, password, nickname_wx2, wx_unionId, gender, level, ggmm, zftype, zf_account,
                password_encoded_zfb, wxToken, extra);
    }

    public void pvpTicketReport(int amount, int upType) {
       GameManager.getInstance().pvpTicketReport(amount, upType);
    }

    public void openFeedback(String var, String var2) {
        MainThread.post(new Runnable() {
            public void run() {
                GameManager.getInstance().openFeedback(var, var2);
            }
        });
    }

    public void getMailConfig(String var) {
        GameManager.getInstance().getMailConfig(var);
    }

    public void getIntegralData() {
        GameManager.getInstance().getIntegralData();
    }

    public void openIntegralActivity() {
        GameManager.getInstance().openIntegralActivity();
    }

    public void openNewIntegralActivity(String var) {
        GameManager.getInstance().openNewIntegralActivity(var);
    }

    public void openNewIntegralActivityV3(String var) {
        GameManager.getInstance().openNewIntegralActivityV3(var);
    }

    public void pvpLogin(String openid, String token, String wxtoken) {
      GameManager.getInstance().pvpLogin(openid, token, wxtoken);
    }

    public void pvpGameStart(final String var) {
       GameManager.getInstance().pvpGameStart(var);
    }

    public void pvpBindWX(String openid, String token, String wxtoken) {
       GameManager.getInstance().pvpBindWX(openid, token, wxtoken);
    }

    public void pvpAdReport(int adtype) {
       GameManager.getInstance().pvpAdReport(adtype);
    }

    public void pvpReceiveAward(String var1) {
     GameManager.getInstance().pvpReceiveAward(var1);
    }

    public void getCashConfig() {
      GameManager.getInstance().getCashConfig();
    }


    public void netCashBindWX(String var,String var1,String var2,String var3) {
    GameManager.getInstance().netCashBindWX(var, var1, var2, var3);
    }

    public void netCashBindAL(String var1) {
        GameManager.getInstance().netCashBindAL(var1);
    }

    public void netCashGetWithDrawConfig() {
           GameManager.getInstance().netCashGetWithDrawConfig();
    }

    public void netCashAwardCoins(int coins) {
        GameManager.getInstance().netCashAwardCoins(coins);
    }

    public void netCashCustomWithDraw(String var, float amount) {
        GameManager.getInstance().netCashCustomWithDraw(var, amount);
    }

    public void netCashEnterWallet() {
        GameManager.getInstance().netCashEnterWallet();
    }

    public void netCashGetCoins() {
        GameManager.getInstance().netCashGetCoins();
    }

    public void netCashGetNewWithDraw(String var, String var1, float amount) {
        GameManager.getInstance().netCashGetNewWithDraw(var, var1, amount);
    }

    public void netCashGetPiggly() {
        GameManager.getInstance().netCashGetPiggly();
    }

    public void netCashGetPigglyInfo() {
        GameManager.getInstance().netCashGetPigglyInfo();
    }

    public void netCashGetRecordRequire(String var) {
        GameManager.getInstance().netCashGetRecordRequire(var);
    }

    public void netCashGetRequireWithDraw(String var, String var1, int amount) {
        // The int and float overloads differ only in the amount's type; Java picks this one for an
        // int amount and the next one for a float.
        GameManager.getInstance().netCashGetRequireWithDraw(var, var1, amount);
    }

    public void netCashGetRequireWithDraw(String var, String var1, float amount) {
        GameManager.getInstance().netCashGetRequireWithDraw(var, var1, amount);
    }

    public void netCashGetUserInfo(String var, String var1) {
        GameManager.getInstance().netCashGetUserInfo(var, var1);
    }

    public void netCashLogin() {
        GameManager.getInstance().netCashLogin();
    }

    public void netCashQuickAward(int var, String var1, int var2) {
        GameManager.getInstance().netCashQuickAward(var, var1, var2);
    }

    public void netCashWXLogin(String var, String var1, String var2, String var3) {
        GameManager.getInstance().netCashWXLogin(var, var1, var2, var3);
    }

    public void netCashWithDrawCoins(String var, int channel, float amount) {
        GameManager.getInstance().netCashWithDrawCoins(var, channel, amount);
    }

    public void pvpWithDrawList(int var,int var2) {
        GameManager.getInstance().pvpWithDrawList(var, var2);
    }

    public void pvpWithDraw(String amount) {
        GameManager.getInstance().pvpWithDraw(amount);
    }

    public void cashMoney(int account,String name,String identityCard,float amount,int type) {
        GameManager.getInstance().cashMoney(account, name, identityCard, amount, type);
    }

    public int getDefaultPayType() {
        return GameManager.getInstance().getDefaultPayType();
    }



    public void getProdouctDataV3() {
        GameManager.getInstance().getProdouctDataV3();
    }

    public void getBlackConfig(String var){
        GameManager.getInstance().getBlackConfig(var);
    }

    public void  getQuestionWinConfig() {
        GameManager.getInstance().getQuestionWinConfig();
    }

    public int getSurveyResState() {
        return GameManager.getInstance().getSurveyResState();
    }

    public void getSurveyVerForNet() {
        GameManager.getInstance().getSurveyVerForNet();
    }

    public void getSurveyWinConfig() {
        GameManager.getInstance().getSurveyWinConfig();
    }

    public void openQuestionH5(String var) {
        GameManager.getInstance().openQuestionH5(var);
    }

    public void openQuestionnaire(String var) {
        GameManager.getInstance().openQuestionnaire(var);
    }

    public void openSurveyH5(String var) {
        GameManager.getInstance().openSurveyH5(var);
    }

    public int getHideAdFlag() {
        return GameManager.getInstance().getHideAdFlag();
    }

    public void setHideAdFlag(int flag) {
        GameManager.getInstance().setHideAdFlag(flag);
    }

    public int getGiftCtrlFlagUse(int flag) {
        return GameManager.getInstance().getGiftCtrlFlagUse(flag);
    }

    public void getHbGroupMsg(int var1, String var2) {
        GameManager.getInstance().getHbGroupMsg(var1, var2);
    }

    public void getDhmInfo(String var1) {
        GameManager.getInstance().getDhmInfo(var1);
    }

    public boolean isMoreGameBtn() {
        return GameManager.getInstance().isMoreGameBtn();
    }

    public boolean isAdBeOpenInLevel(String var1, int var2) {
        return GameManager.getInstance().isAdBeOpenInLevel(var1, var2);
    }

    public void reportAbTestAction(final String var) {
        GameManager.getInstance().reportAbTestAction(var);
    }

    public void setTrackArtifact(String adConfig) {
        GameManager.getInstance().setTrackArtifact(adConfig);
    }

    public int getQuestionResState() {
        return GameManager.getInstance().getQuestionResState();
    }

    public void reportIntegral(String json) {
        GameManager.getInstance().reportIntegral(json);
    }

    public boolean redeemEnable() {
        return GameManager.getInstance().redeemEnable();
    }

    public void useCDKey(String cdkey) {
        GameManager.getInstance().useCDKey(cdkey);
    }

    public void showPayFailDialog() {
        GameManager.getInstance().showPayFailDialog();
    }

    /**
     * 上报悬浮广告点击
     * @param var1
     * @param var2
     */
    public void xyxAdClickExposure(boolean var1,String var2) {
        GameManager.getInstance().xyxAdClickExposure(var1, var2);
    }

    public void unshippedCallUnity(String strType,String strOrderId) {
        // Logs the pair, then sends Unity a decoded prefix, the type, a decoded separator and the
        // order id as one string.
        Logger2.e(TAG, StringDecoder2.decode(new byte[]{}, 18) + strType + StringDecoder.decode(new byte[]{}, 214) + strOrderId);
        String  strCallBackData = StringDecoder.decode(new byte[]{}, 173) + strType + StringDecoder2.decode(new byte[]{}, 85) + strOrderId;
        UnityPlayer.UnitySendMessage("GameManager", "unshippedCallUnity", strCallBackData);
    }

    public void coolSplashCallUnity(String jsonData,String strOrderId) {
        Logger2.e(TAG, StringDecoder.decode(new byte[]{}, 116) + jsonData + StringDecoder2.decode(new byte[]{}, 220) + strOrderId);
        // The JSON text and the order id are joined with a decoded separator, and the JSON is sent
        // unchanged.
        String  strCallBackData = jsonData + StringDecoder.decode(new byte[]{}, 27) + strOrderId ;
        UnityPlayer.UnitySendMessage("GameManager", "coolSplashCallUnity", strCallBackData);
    }

    public void questionnaireUnity(boolean strOrderId) {
        Logger2.e(TAG, StringDecoder2.decode(new byte[]{}, 125) + strOrderId);
        // The flag is turned into "true" or "false" by string concatenation.
        UnityPlayer.UnitySendMessage("GameManager", "questionnaireUnity", strOrderId + "" );
    }
    public void accountLevelUnity(String strOrderId) {
        Logger2.e(TAG, StringDecoder2.decode(new byte[]{}, 230) + strOrderId);
        UnityPlayer.UnitySendMessage("GameManager", "accountLevelUnity", strOrderId + "" );
    }


    public void authCertifyCallUnity(final String jsonData) {
        Logger2.e(TAG, jsonData);
        // Null or empty input is sent straight back between a decoded prefix and suffix, without
        // being parsed, and the method returns.
        if (TextUtils.isEmpty(jsonData)) {
            UnityPlayer.UnitySendMessage("GameManager", "authCertifyCallUnity", StringDecoder2.decode(new byte[]{}, 35) + jsonData + StringDecoder2.decode(new byte[]{}, 182));
            return;
        }
        // Defaults used when fields are missing: eventCode 1 and isAdult 0. Without a "code" key,
        // eventCode stays 1 and "data" is never read.
        int eventCode = 1;
        int isAdult = 0;
        boolean parseFailed = false;
        try {
            try {
                JSONObject globeObject = new JSONObject(jsonData);
                if (globeObject.has("code")) {
                    eventCode = globeObject.getInt("code");
                }
                // Only code 0 reads "data". It is Base64-decoded, turned into a String with the
                // platform default charset, and parsed as JSON again. {"code":0,"data":<Base64 of
                // {"isAdult":1}>} gives eventCode 0 and isAdult 1.
                if (eventCode == 0) {
                    if (globeObject.has("data")) {
                        String data = globeObject.getString("data");
                        data = new String(Base642.decode(data));
                        JSONObject resultJson = new JSONObject(data);
                        if (resultJson.has("isAdult")) {
                            isAdult = resultJson.getInt("isAdult");
                        }
                    }
                }
            } catch (JSONException e) {
                Logger2.e(TAG, StringDecoder.decode(new byte[]{}, 240));
                // A JSON error anywhere, including in the decoded payload, sets parseFailed. The
                // values already read are kept, and the reply is sent below with its own
                // separators.
                parseFailed = true;
            }
        } catch (Throwable t) {
            // Any other Throwable, such as an invalid Base64 payload, still sends a reply with the
            // values read so far and is then rethrown to the caller.
            UnityPlayer.UnitySendMessage("GameManager", "authCertifyCallUnity", eventCode + StringDecoder.decode(new byte[]{}, 11) + jsonData + StringDecoder.decode(new byte[]{}, 175) + isAdult);
            throw t;
        }
        if (parseFailed) {
            UnityPlayer.UnitySendMessage("GameManager", "authCertifyCallUnity", eventCode + StringDecoder.decode(new byte[]{}, 215) + jsonData + StringDecoder.decode(new byte[]{}, 57) + isAdult);
            return;
        }
        // The normal reply: eventCode, the original JSON and isAdult, joined by decoded
        // separators.
        UnityPlayer.UnitySendMessage("GameManager", "authCertifyCallUnity", eventCode + StringDecoder.decode(new byte[]{}, 247) + jsonData + StringDecoder.decode(new byte[]{}, 40) + isAdult);
    }
    public void OpenWebGLGame(final String url) {
        GameManager.getInstance().OpenWebGLGame(url);
    }

    public void reportUserData(String var) {
        GameManager.getInstance().reportUserData(var);
    }

    public void reportUserDataCallUnity(String key, int result, String message) {
        Logger2.e(TAG, message);
        // Result 0 selects one decoded state word and any other value selects the other. Unity
        // gets key#state#message, so key "lv", state S and message "done" give "lv#S#done".
        String state = result == 0
                ? StringDecoder.decode(new byte[]{}, 231)
                : StringDecoder.decode(new byte[]{}, 246);
        UnityPlayer.UnitySendMessage("GameManager", "reportUserDataCallUnity", key + "#" + state + "#" + message);
    }

    public void getReportUserData() {
        GameManager.getInstance().getReportUserData();
    }

    public String getBuyChannel() {
        return GameManager.getInstance().getBuyChannel();
    }

    public String getBuyUserId() {
        return GameManager.getInstance().getBuyUserId();
    }


    public void AdResultCall(boolean success,AdConfig message) {
        // Eight fields joined with '#', in this order: ad id, success flag, type, name, placement,
        // extra, message, count; for example "a1#true#video#n#p#x#m#2". Null fields appear as the
        // text "null".
        String strCall =  String.format("%s#%s#%s#%s#%s#%s#%s#%s", message.getAdId(), success, message.getAdType() , message.getAdName() , message.getPlacement() , message.getExtra() , message.getMessage() , message.getCount() );
        UnityPlayer.UnitySendMessage("GameManager", "AdResultCall", strCall);
        // A second message carries the AdConfig's own toString text, sent after the '#' form.
        UnityPlayer.UnitySendMessage("GameManager", "AdResultJsonCall", message.toString());

    }

    public void AdClickedCall(String message ) {
        UnityPlayer.UnitySendMessage("GameManager", "AdClickedCall", message);
    }

    /**
     * 事件类型 0 为点击，3 为结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adevent(AdConfig adEvent) {
        // Event type 0 reports a click with the ad id. Type 3 reports a result unless the state
        // equals a decoded marker, and it counts as success only when errorCode is 0. Every other
        // event type is logged and ignored.
        if (adEvent != null) {
            String adId = adEvent.getAdId();
            String state = adEvent.getState();
            int errorCode = adEvent.getErrorCode();
            Logger2.i(StringDecoder.decode(new byte[]{}, 114), StringDecoder.decode(new byte[]{}, 175) + adEvent.getEventType() + StringDecoder.decode(new byte[]{}, 46) + adId);
            if (adEvent.getEventType() == 0) {
                AdClickedCall(adId);
            } else if (adEvent.getEventType() == 3 && !state.equals(StringDecoder.decode(new byte[]{}, 77))) {
                Logger2.i(StringDecoder2.decode(new byte[]{}, 215), StringDecoder2.decode(new byte[]{}, 116) + errorCode);
                if (errorCode == 0) {
                    AdResultCall(true, adEvent);
                } else {
                    AdResultCall(false, adEvent);
                }
            }
        }
    }

    public void onAdStart(boolean isAd, String adName) {
        // Sends the flag as "true" or "false" followed by a decoded separator and the ad name.
        String strCallBackData = Boolean.toString(isAd) + StringDecoder.decode(new byte[]{}, 3) + adName;
        Log.e(StringDecoder.decode(new byte[]{}, 237), StringDecoder2.decode(new byte[]{}, 14) + strCallBackData);
        UnityPlayer.UnitySendMessage("GameManager", "onAdStart", strCallBackData);
    }

    public void getWeChatInfo(int type) {
        GameManager.getInstance().getWeChatInfo(type);
    }

    public void closeMSGAD(String message) {
        GameManager.getInstance().closeMSGAD(message);
    }

    public void showMsgAD(String adid,String message ) {
        GameManager.getInstance().showMsgAD(adid, message);
    }

    public void netCashLimitWithdraw(final int channel, final float amount)  {
        // The int-and-float form fills the first argument with a fixed decoded string; the
        // three-argument overload below lets the caller choose it. netCashWithdraw follows the
        // same split.
        GameManager.getInstance().netCashLimitWithdraw(StringDecoder2.decode(new byte[]{}, 56),channel, amount);
    }

    public void netCashLimitWithdraw(String var, int channel, float amount)  {
        GameManager.getInstance().netCashLimitWithdraw(var, channel, amount);
    }


    public void netCashWithdraw(final int channel,final float amount)  {
        GameManager.getInstance().netCashWithdraw(StringDecoder2.decode(new byte[]{}, 145),channel, amount);
    }

    public void netCashWithdraw(String var, int channel, float amount)  {
        GameManager.getInstance().netCashWithdraw(var, channel, amount);
    }

    public void getAccountLevel() {
        GameManager.getInstance().getAccountLevel();
    }

    public void msgAdResultCall(String message ) {
        Log.e(StringDecoder2.decode(new byte[]{}, 30), StringDecoder2.decode(new byte[]{}, 153) + message);
        UnityPlayer.UnitySendMessage("GameManager", "msgAdResultCall", message);
    }

    public String getAdPositionParam(String var1,String var2)  {
        return GameManager.getInstance().getAdPositionParam(var1, var2);
    }

    public void onPageStart(final String pageName) {
        // Page start and end are posted in call order through MainThread.post, each with its own
        // captured page name.
        MainThread.post(new Runnable() {
            public void run() {
                GameManager.getInstance().onPageStart(pageName);
            }
        });
    }

    public void onPageEnd(final String pageName) {
        MainThread.post(new Runnable() {
            public void run() {
                GameManager.getInstance().onPageEnd(pageName);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(Envelope message) {
        // Codes are matched with an if-else chain. Codes with no branch, such as 10 and 19, and
        // anything above 28 are ignored.
        if (message == null) {
            return;
        }

        // args are read by position and cast. A poster that uses a different type or order throws
        // a ClassCastException or an index error here, on the main thread.
        Object[] args = message.getArgs();
        int code = message.getCode();
        if (code == 0) {
            //登录回调
            boolean loginSuccess = (boolean) args[0];
            loginResultCallUnity(loginSuccess);
        }else if (code == 1 || code == 2){
            //userData回调
            boolean loginSuccess = (boolean) args[0];
            String loginMessage = (String) args[1];
            getUserInfoResultCallUnity(loginSuccess, loginMessage);
        }else if (code == 3){
            //游戏push
            boolean loginSuccess = (boolean) args[0];
            requestPushInfoCallUnity(loginSuccess);
        }else if (code == 4){
            // args[0] is the key and args[1] the int value, but requestGameParamCallUnity sends
            // only the value.
            int result = (int) args[1];
            requestGameParamCallUnity((String) args[0], result);
        }else if (code == 5){
            // Two Integers and a String. requestCashInfoCallUnity puts the string first in its
            // output, ahead of the two numbers.
            Integer result1 = (Integer)args[0];
            Integer result2 = (Integer)args[1];
            requestCashInfoCallUnity(result1, result2, (String) args[2]);
        }else if (code == 6) {
            requestIntegralDataCallUnity((String) args[0], (String) args[1]);
        }else if (code == 7) {
            Integer result1 = (Integer)args[0];
            requestNetCashInfoCallUnity(result1, (String) args[1], (String) args[2]);
        }else if (code == 8) {
            Integer result1 = (Integer)args[0];
            requestInviteInfoCallUnity(result1, (String) args[1], (String) args[2]);
        }else if (code == 9) {
            requestGetSceneNameCallUnity();
        }else if (code == 11){
            //pay回调
            String orderId = (String) args[3];
            String status = (String) args[0];
            int payResult = (int) args[1];
            String zfbCode = (String) args[2];
            PayResultCallUnity(status, payResult, zfbCode, orderId);
        }else if (code == 12){
            int result1 = (Integer) args[0];
            requestHbGroupInfoCallUnity(result1, (String) args[1], (String) args[2]);
        }else if (code == 13){
            requestQuestionCallUnity((String)args[0], (String)args[1]);
        }else if (code == 14){
            //cd回调
            requestCDKeyCallUnity((String)args[0], (String)args[1], (String)args[2]);
        }else if (code == 15){
            //pvp结果回调
            Integer result = (Integer) args[0];
            requestPvpInfoCallUnity(result, (String) args[1], (String) args[2]);
        }else if (code == 16){
            //问卷调查回调
            String result1 = (String) args[0];
            String result2 = (String) args[1];
            requestSurveyCallUnity(result1, result2);
        }else if (code == 17){
            String result1 = (String) args[0];
            requestApkUpdateCallUnity(result1);
        }else if (code == 18){
            requestGetNodeInfoCallUnity();
        }else if (code == 20){
            //AdStart
            boolean isAd = (boolean) args[0];
            String adName = (String) args[1];
            onAdStart(isAd, adName);
        }else if (code == 21){
            String jsonObjectCallbackStr = (String) args[0];
            msgAdResultCall(jsonObjectCallbackStr);
        }else if (code == 22) {
            openWxCustomerResultCallUnity((String) args[0], (String) args[1]);
        }else if (code == 23) {
            reportUserDataCallUnity((String) args[0], (Integer) args[1], (String) args[2]);
        }else if(code == 24) {
            String authResultStr = (String) args[0];
            authCertifyCallUnity(authResultStr);
        }else if(code == 25) {
            coolSplashCallUnity((String) args[0], (String) args[1]);
        }else if(code == 26) {
            String type = (String) args[0];
            String orderId = (String) args[1];
            unshippedCallUnity(type, orderId);
        }else if(code == 27) {
            //问卷调查回调
            Boolean result1 = (Boolean) args[0];
            questionnaireUnity(result1);
        }else if(code == 28) {
            String result1 = (String) args[0];
            accountLevelUnity(result1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String message) {
        // The message is checked against three decoded marker texts in order, and the first match
        // wins. The second piece of a split on a decoded separator is sent, with a fixed prefix in
        // the second and third cases. A split with fewer than two pieces throws on [1]. A message
        // matching no marker is dropped.
        if (!TextUtils.isEmpty(message) && message.contains(StringDecoder2.decode(new byte[]{}, 196))) {
            String value = message.split(StringDecoder2.decode(new byte[]{}, 249))[1];
            UnityPlayer.UnitySendMessage("GameManager", "event", value);
        } else if (!TextUtils.isEmpty(message) && message.contains(StringDecoder.decode(new byte[]{}, 45))) {
            String value = message.split(StringDecoder.decode(new byte[]{}, 11))[1];
            UnityPlayer.UnitySendMessage("GameManager", "event", StringDecoder.decode(new byte[]{}, 195) + value);
        } else if (!TextUtils.isEmpty(message) && message.contains(StringDecoder2.decode(new byte[]{}, 25))) {
            String value = message.split(StringDecoder2.decode(new byte[]{}, 90))[1];
            UnityPlayer.UnitySendMessage("GameManager", "event", StringDecoder2.decode(new byte[]{}, 112) + value);
        }
    }

    /**
     * 打开自定义评价
     */
    public void openAppraise() {
        MainThread.post(new Runnable() {
            // Posted through MainThread, as are closeAccount below and the other open* wrappers;
            // openAuth and openNotificationSettings call GameManager directly.
            public void run() {
                GameManager.getInstance().openAppraise();
            }
        });

    }

    public void openAuth() {
        GameManager.getInstance().openAuth();
    }

    public boolean openNotificationSettings() {
        return GameManager.getInstance().openNotificationSettings();
    }

    public void closeAccount() {
        MainThread.post(new Runnable() {
            public void run() {
                GameManager.getInstance().closeAccount();
            }
        });
    }

    public void exposure(String adid, String adconfig) {
        GameManager.getInstance().exposure(adid, adconfig);
    }

    public void TJCustomEvent(String adid,String adconfig) {
        // This two-String overload is distinct from TJCustomEvent(String) and
        // TJCustomEvent(String, HashMap) above. Java chooses between them by the type of the
        // second argument.
        GameManager.getInstance().TJCustomEvent(adid, adconfig);
    }

    public void gameHolidays() {
        GameManager.getInstance().gameHolidays();
    }

    public void setAuthForceClose(boolean forceClose) {
        GameManager.getInstance().setAuthForceClose(forceClose);
    }

    public void setPayWxFirst() {
        GameManager.getInstance().setPayWxFirst();
    }

    public void setPayZfbFirst() {
        GameManager.getInstance().setPayZfbFirst();
    }

    public void setDebug(boolean debug) {
        GameManager.getInstance().setDebug(debug);
    }

    public void setGameSystemUrl(String url) {
        // The one-argument form fills the second URL with a fixed decoded value;
        // setGameSystemUrl(url, boostUrl) further down lets the caller set both.
        GameManager.getInstance().setGameSystemUrl(url, StringDecoder2.decode(new byte[]{}, 82));
    }

    public void setLogFlag(boolean debug) {
        GameManager.getInstance().setLogFlag(debug);
    }

    public void setSceneName(String name) {
        GameManager.getInstance().setSceneName(name);
    }
    public void setDomainType(int type) {
        GameManager.getInstance().setDomainType(type);
    }

    public void setGameName(String name) {
        GameManager.getInstance().setGameName(name);
    }

    public void setAccountId(String accountId) {
        GameManager.getInstance().setAccountId(accountId);
    }

    public void setALiYunUpData(String data) {
        GameManager.getInstance().setALiYunUpData(data);
    }

    public String wordFilter(String text) {
        return GameManager.getInstance().wordFilter(text);
    }

    public void wordFilterUpdate() {
        GameManager.getInstance().wordFilterUpdate();
    }

    // 右上角透明区域，两秒内连点五次时按配置的类名和方法名反射打开
    public void test() {
        // The view is 10 dp wide and 60 dp tall, fully transparent, and added on top of the Unity
        // content, so it takes taps on that strip only.
        FrameLayout layout = new FrameLayout(this);
        layout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long current = System.currentTimeMillis();
                // The window is measured from the first tap of a run, not from the previous tap.
                // Taps at 0, 300, 600, 900 and 1200 ms count 1 to 5 and trigger the launch. A
                // fifth tap at 2100 ms instead starts a new run at 1.
                if (current - clickStartTime < 2000) {
                    clickTime++;
                    if (clickTime >= 5) {
                        clickTime = 0;
                        clickStartTime = 0;
                        Logger2.i(TAG, StringDecoder2.decode(new byte[]{}, 10));
                        String className = SettingsFacade.getInstance().getValue(StringDecoder.decode(new byte[]{}, 169), "");
                        Logger2.i(TAG, StringDecoder.decode(new byte[]{}, 97) + className);
                        try {
                            // The configured class needs a public no-argument constructor and a
                            // public method taking one Activity. A missing class or method, or any
                            // failure inside the method, is only logged.
                            Class clazz = Class.forName(className);
                            Object obj = clazz.newInstance();
                            String showMethodName = SettingsFacade.getInstance().getValue(StringDecoder.decode(new byte[]{}, 33), StringDecoder2.decode(new byte[]{}, 114));
                            // When the configured method name is empty, a decoded default name is
                            // used.
                            Method method = clazz.getMethod(TextUtils.isEmpty(showMethodName) ? StringDecoder2.decode(new byte[]{}, 247) : showMethodName, new Class[]{Activity.class});
                            method.invoke(obj, new Object[]{DorveBexActivity.this});
                        }catch (Exception e) {
                            Logger2.i(TAG, StringDecoder.decode(new byte[]{}, 24) + e.toString());
                        }
                    }
                }else {
                    clickTime = 1;
                    clickStartTime = current;
                }
                Logger2.i(TAG, StringDecoder2.decode(new byte[]{}, 113) + clickTime);
            }
        });
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityUtils.dpToPx(this, 10), DensityUtils.dpToPx(this, 60));
        int gravity = Gravity.RIGHT | Gravity.TOP;
        layoutParams.gravity = gravity;
        addContentView(layout, layoutParams);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any code other than 1 is reported with stateType 3 and returns early, which also skips
        // the superclass handler.
        if (requestCode != 1) {
            requestPermissionsCallUnity(requestCode, permissions, grantResults, 3);
            return;
        }
        if (requestCode == 1) {
            // Below API 23 nothing is sent to Unity for request code 1, but the superclass still
            // runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean grant = true;

                // grantResults must be at least as long as permissions. A single denied entry
                // makes the whole request count as denied.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        grant = false;
                    }
                }

                if (grant) {
                    requestPermissionsCallUnity(requestCode, permissions, grantResults, 0);
                } else {
                    // Only the first requested permission decides between stateType 1 and 2, even
                    // when a later permission is the one that was denied.
                    boolean b = shouldShowRequestPermissionRationale(permissions[0]);
                    if (!b) {
                        // 用户选择拒绝 并且勾选了不再提醒  逻辑处理
                        requestPermissionsCallUnity(requestCode, permissions, grantResults,  1);
                    } else {
                        // 用户只是拒绝  逻辑处理
                        requestPermissionsCallUnity(requestCode, permissions, grantResults,  2);
                    }
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void requestPermissionsCallUnity(int requestCode, String[] permissions, int[] grantResults, int stateType) {
        try {
            // Builds
            // {"requestCode":1,"stateType":0,"permissions":[{"permission":"...","grantResult":0}]},
            // one array entry per permission, in request order.
            JSONObject globeObject = new JSONObject();
            JSONArray arry = new JSONArray();

            for (int i = 0; i < permissions.length; i++) {
                // Each entry is written as JSON text and parsed back. A permission name containing
                // a quote or backslash does not parse; the catch prints the error, and Unity
                // receives no message at all.
                String per = "{\"permission\":\"" + permissions[i] + "\",\"grantResult\":" + grantResults[i] + "}";
                arry.put(new JSONObject(per));
            }
            globeObject.put("requestCode", requestCode);
            globeObject.put("stateType", stateType);
            globeObject.put("permissions", arry);
            Logger2.i(TAG, StringDecoder2.decode(new byte[]{}, 16) + globeObject.toString());
            UnityPlayer.UnitySendMessage("GameManager", "onRequestPermissionsResult", globeObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void gameSystemReport(String appId, int level, int level2, int type, String accountType, String token, String xyxRoomlv) {
        // Also code 2001, but with three ints followed by three strings, which matches a different
        // GameManager overload from the map-based report above.
        GameManager.getInstance().gameSystemReport(2001, appId, level, level2, type, accountType, token, xyxRoomlv);
    }

    public void setGameSystemUrl(String url, String boostUrl) {
        GameManager.getInstance().setGameSystemUrl(url, boostUrl);
    }


    public void requestCashInfoCallUnity(int openId, int token, String zfbCode) {
        // The zfbCode text comes first, then openId and token, each preceded by a decoded
        // separator.
        String  strCallBackData = zfbCode + StringDecoder2.decode(new byte[]{}, 29) + openId + StringDecoder.decode(new byte[]{}, 166) + token ;
        UnityPlayer.UnitySendMessage("GameManager", "requestCashInfoCallUnity", strCallBackData);

    }

    public void requestInviteInfoCallUnity(int openId, String token, String zfbCode) {
        // openId, token and zfbCode go out in parameter order with decoded separators. The
        // net-cash, hb-group and pvp callbacks below use the same three-part layout with their own
        // separators.
        String  strCallBackData = openId + StringDecoder2.decode(new byte[]{}, 183) + token + StringDecoder.decode(new byte[]{}, 142) + zfbCode;
        UnityPlayer.UnitySendMessage("GameManager", "requestInviteInfoCallUnity", strCallBackData);

    }

    public void requestGetSceneNameCallUnity() {
        // Sends an empty payload; the method name alone tells Unity what is being asked for.
        UnityPlayer.UnitySendMessage("GameManager", "requestGetSceneNameCallUnity", "");

    }

    public void requestNetCashInfoCallUnity(int openId, String token, String zfbCode) {
        String strCallBackData = openId + StringDecoder2.decode(new byte[]{}, 248) + token + StringDecoder2.decode(new byte[]{}, 163) +zfbCode ;
        UnityPlayer.UnitySendMessage("GameManager", "requestNetCashInfoCallUnity", strCallBackData);

    }



    public void requestIntegralDataCallUnity(String jsonData, String level) {
        String  strCallBackData = jsonData + StringDecoder2.decode(new byte[]{}, 115) + level ;
        UnityPlayer.UnitySendMessage("GameManager", "requestIntegralDataCallUnity", strCallBackData);
    }

    public void requestCDKeyCallUnity(String status, String strData1,String strData2) {
        String  strCallBackData =  status + StringDecoder.decode(new byte[]{}, 206) + strData1+ StringDecoder2.decode(new byte[]{}, 155) + strData2;
        UnityPlayer.UnitySendMessage("GameManager", "requestCDKeyCallUnity", strCallBackData);
    }

    public void requestHbGroupInfoCallUnity(int openId, String token, String zfbCode) {
        String strCallBackData = openId + StringDecoder.decode(new byte[]{}, 209) + token + StringDecoder.decode(new byte[]{}, 243) + zfbCode;
        UnityPlayer.UnitySendMessage("GameManager", "requestHbGroupInfoCallUnity", strCallBackData);
    }

    public void requestPvpInfoCallUnity(int openId, String token, String zfbCode) {
        String strCallBackData = openId + StringDecoder2.decode(new byte[]{}, 193) + token + StringDecoder2.decode(new byte[]{}, 211) + zfbCode ;
        UnityPlayer.UnitySendMessage("GameManager", "requestPvpInfoCallUnity", strCallBackData);
    }

    public void requestApkUpdateCallUnity(String value) {
        UnityPlayer.UnitySendMessage("GameManager", "requestApkUpdateCallUnity", value);
    }

    public void requestGetNodeInfoCallUnity() {
        Logger2.i(StringDecoder2.decode(new byte[]{}, 92), StringDecoder2.decode(new byte[]{}, 48));
        UnityPlayer.UnitySendMessage("GameManager", "requestGetNodeInfoCallUnity", "");
    }

    public void requestQuestionCallUnity(String status, String message) {
        String strCallBackData = status + StringDecoder.decode(new byte[]{}, 41) + message;
        UnityPlayer.UnitySendMessage("GameManager", "requestQuestionCallUnity", strCallBackData);
    }

    public void requestSurveyCallUnity(String status, String message) {
        String strCallBackData = status + StringDecoder.decode(new byte[]{}, 52) + message;
        UnityPlayer.UnitySendMessage("GameManager", "requestSurveyCallUnity", strCallBackData);
    }

    public void requestGameParamCallUnity(String key, int value) {
        // The key is not sent; Unity receives only the value as text, so 5 becomes "5".
        UnityPlayer.UnitySendMessage("GameManager", "requestGameParamCallUnity", "" + value);
    }

    public void requestPushInfoCallUnity(boolean success) {
        // The success flag picks one of two decoded strings for the reply.
        String result = success ? StringDecoder.decode(new byte[]{}, 151) : StringDecoder2.decode(new byte[]{}, 102);
        UnityPlayer.UnitySendMessage("GameManager", "requestPushInfoCallUnity", result);
    }


    public void reportUserGameInfo(String openId, String var1,int var2,
                                   String var3, String var4, String var5, int var6, int var7, String var8) {
        GameManager.getInstance().reportUserGameInfo(openId, var1, var2,
                var3, var4, var5, var6, var7, var8);
    }

    /**
     * @param position
     * @param channel
     * @return
     */
    public String getHostUrl(String position, String channel) {
        return GameManager.getInstance().getHostUrl(position, channel);

    }

    public static boolean checkHasCutout()  throws IllegalAccessException, InvocationTargetException {
        // Static, so it can be called without an activity instance. It still goes through the
        // GameManager singleton, and the declared reflection exceptions reach the caller
        // unchanged.
        return GameManager.getInstance().checkHasCutout();
    }

    public static String getScreenSafeRect() throws IllegalAccessException, InvocationTargetException {
        return GameManager.getInstance().getScreenSafeRect();
    }

}
