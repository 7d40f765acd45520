package app.deeplink.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.extra.config.ConfigEvtevel;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import app.asset.cache.MainThread;
import app.display.screen.cutout.util.ToastUtil;
import app.stats.data.cache.io.session.OnCloseListener;

/**
 * The game's entry on the Android side: DorveBexActivity hands every call from Unity here, and each method hands on
 * to the class that does that job. Methods follow the order of AppInfoProvider.
 */
public class GameManager implements DefaultLifecycleObserver {

    private static final long SHOCK_MS = 100;

    private static volatile GameManager instance;

    private Activity activity;
    private ExitCallback exitCallback;
    private boolean key = true;
    private volatile boolean keyEnable = true;
    private int keyRequest;
    private boolean forceUpdate;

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

    public String getAppName() {
        return "";
    }

    public String getChannel() {
        return "";
    }

    public String getImsi() {
        return "";
    }

    public String getOaid() {
        return "";
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
    }

    @Override
    public void onPause(LifecycleOwner owner) {
    }

    @Override
    public void onResume(LifecycleOwner owner) {
    }

    @Override
    public void onStart(LifecycleOwner owner) {
    }

    @Override
    public void onStop(LifecycleOwner owner) {
    }

    public String getUpdateInfo() {
        return "";
    }

    public void startLevel(String arg1) {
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

    public void requestPermissions(String var) {
    }

    public boolean isKey() {
        return key;
    }

    public String getOpenGLVersion() {
        return "";
    }

    public void getInviteDrawList(int var, int var2) {
    }

    public void TJEventValue(String eventId, HashMap<String, String> eventMap, int value) {
    }

    public void getVerForNet() {
    }

    public void setCommonParameter(String arg1) {
    }

    public void showToast(String message) {
        ToastUtil.showToast(activity, message);
    }

    public void openWxCustomer(String var, String var1, LoginListener listener) {
    }

    public void gameSystemReport(int type, String account, int level, int code1, int code2, String accountType, String token, String extra) {
    }

    public void openYsAd(String arg1, int var1, int var3, int var4) {
    }

    public String getAppid() {
        return "";
    }

    public void hideUpdateWin() {
    }

    public void netCashWithDrawCoins(String var, int channel, float amount) {
    }

    public void openMarket(String arg1) {
    }

    public void openAd(String arg1) {
    }

    public void openAd(String arg1, int var1, int var2, int var3, int var4) {
    }

    public void openFeedback(String var) {
    }

    public void applicationExit() {
    }

    public void gameSystemBind(String appid, String openId, String token, String channel, String extra, int var6) {
    }

    public void inviteADReport(int var) {
    }

    public String getAppKey() {
        return "";
    }

    public String getAdPositionParam(String var1, String var2) {
        return "";
    }

    public void shockPhone() {
        shockPhoneTime(SHOCK_MS);
    }

    public void TJPay(double var, double var1, int currencyType) {
    }

    public void openUserAgreement() {
    }

    public boolean CDKeyIsSupport() {
        return false;
    }

    public boolean getKeyEnable() {
        return keyEnable;
    }

    public String getPrjid() {
        return "";
    }

    public void openInnerUrl(String arg1) {
    }

    public int authState() {
        return 0;
    }

    public void openUserAgreementByWeb() {
    }

    public void inviteBindWX(String var, String var2, String var3, String var4) {
    }

    public boolean identityCardVerification(String values) {
        return false;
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
    }

    public void openUserAgreementNoCompany() {
    }

    public void requestXyxConfig(String var) {
    }

    public void openPrivacyPolicy() {
    }

    public void orderPay(int payId, HashMap<String, String> payInfo) {
    }

    public void initContext(Activity activity) {
        this.activity = activity;
    }

    public String getImei() {
        return "";
    }

    public void invitePassReport(int var) {
    }

    public void login(int type, LoginListener listener) {
    }

    public void openFeedback() {
    }

    public void setNodeInfo(String var) {
    }

    public String getDefaultFeeItem(int flag) {
        return "";
    }

    public void openRank() {
    }

    public void openActivityNotice() {
    }

    public void TJChargeResult(String arg1) {
    }

    public void netCashBindWX(String var, String var1, String var2, String var3) {
    }

    public String getIp() {
        return "";
    }

    public void netCashWXLogin(String var, String var1, String var2, String var3) {
    }

    public void finishLevel(String arg1, String bonusData) {
    }

    public void openActivityPage() {
    }

    public void TJCustomEvent(String eventId) {
    }

    public void openExitGame() {
    }

    public void getInviteDevoteList(int var, int var2) {
    }

    public void setTjParameter(String var) {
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
        return "";
    }

    public void failLevel(String arg1, String bonusData) {
    }

    public void reportBalance(int var1, int var2) {
    }

    public String getCity() {
        return "";
    }

    public void openAutoPos(String arg1) {
    }

    public void initGameConfig(int flag) {
    }

    public void inviteWithDraw(int var, float var2) {
    }

    public void certification(String name, String idCard) {
    }

    public void closeAd(String arg1) {
    }

    public int getMarketType() {
        return 0;
    }

    public void xyxAdClickExposure(boolean var1, String var2) {
    }

    public void getOrderData(String arg1) {
    }

    public void share(HashMap<String, String> arg1) {
    }

    public void getOrderDataV3(String arg1) {
    }

    public void orderPay(int payId) {
    }

    public void updateOrderState(String var) {
    }

    public void orderPay(String payInfo) {
    }

    public void checkOrderId(String var) {
    }

    public boolean getConsumeOrderSwitch() {
        return false;
    }

    public void orderPay(int payId, int payType, int price, String extra) {
    }

    public String getCustomSwitch(String arg1) {
        return "";
    }

    public void pvpLogin(String openid, String token, String wxtoken) {
    }

    public void buy(String var1, int var2, double price) {
    }

    public void openUrl(String url) {
    }

    public String getAndroidId() {
        return "";
    }

    public void getInviteInfo() {
    }

    public String getUuid() {
        return "";
    }

    public void openMarketPlus(String var1, String var2) {
    }

    public boolean grantedPermission(String permission) {
        return false;
    }

    public void openActivityWeb(String var1, String var2) {
    }

    public String getVerName() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String nativeGetConfigString() {
        return "";
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void inviteLogin() {
    }

    public void downloadApp(String var) {
    }

    public void inviteShare() {
    }

    public void netCashGetNewWithDraw(String var, String var1, float amount) {
    }

    public String getWifiSSID() {
        return "";
    }

    public void inviteVisit() {
    }

    public void pullLaunchAppList(String var) {
    }

    public void inviteGetRankInfo() {
    }

    public String getConfigEvtevelValue(String var1) {
        return "";
    }

    public void getMailConfig(String var) {
    }

    public void loginAndGetUserInfo(int type, LoginListener listener) {
    }

    public void orderPay(HashMap<String, String> payInfo) {
    }

    public void orderPay(int payId, int payType) {
    }

    public void openDialogWeb(String var1, String var2) {
    }

    public int getMusicVolume() {
        return 0;
    }

    public void netCashGetRequireWithDraw(String var, String var1, float amount) {
    }

    public void netCashGetRequireWithDraw(String var, String var1, int amount) {
    }

    public boolean isExistModule(String var) {
        return false;
    }

    public void openNewIntegralActivity(String var) {
    }

    public void orderPay(int var1, int var2, String var3, String var4, int var5, String var6, String var7, String var8) {
    }

    public void openNewIntegralActivityV3(String var) {
    }

    public String getLsn() {
        return "";
    }

    public void getLoginNoticeConfig() {
    }

    public int openDeepLink(String link) {
        return 0;
    }

    public void getGameNoticeConfig() {
    }

    public void gameSystemLogin(int type, String openid, String password, String nickname_wx2, String wx_unionId, int gender, int level, int ggmm, int zftype, String zf_account, String password_encoded_zfb, String wxToken, String extra) {
    }

    public void openClientCenter(String var, String var1, boolean var2) {
    }

    public void pvpGameStart(String var) {
    }

    public void profileSignIn(String var, String var1) {
    }

    public void pvpBindWX(String openid, String token, String wxtoken) {
    }

    public void profileSignOff() {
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

    public void kafkaReport(int var1, String var2) {
    }

    public int getCurBatteryLev() {
        return 0;
    }

    public void updateADCfg() {
    }

    public boolean isPayReady() {
        return false;
    }

    public void openMiniProgram(String var, String var1) {
    }

    public void setExitCallBack(ExitCallback callback) {
        this.exitCallback = callback;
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
        return "";
    }

    public void setConsumeOrderSwitch(boolean enable) {
    }

    public boolean isSupportExit() {
        return false;
    }

    public void getLostOrderDataV3() {
    }

    public boolean isSupportSocialAgent(int type) {
        return false;
    }

    public void getIntegralData() {
    }

    public void netCashBindAL(String var1) {
    }

    public void setAuthForceClose(boolean forceClose) {
    }

    public void bonus(double var, int var1) {
    }

    public String getConfigValue(String var1) {
        return "";
    }

    public boolean isBillingPointExist(String arg1) {
        return false;
    }

    public void openIntegralActivity() {
    }

    public void getCashConfig() {
    }

    public void orderPay(int payId, int payType, String extra) {
    }

    public void gameSystemLogin(int type, String openid, String password, String nickname_wx2, String wx_unionId, int gender, int level, int ggmm, int zftype, HashMap<String, String> infoMap, String zf_account, String password_encoded_zfb, String wxToken) {
    }

    public String getLaunchOption() {
        return "";
    }

    public void orderPay(int var1, int var2, String var3, String var4, int var5, String var6, String var7, String var8, String var9) {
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

    public void notifyNotification(int id, String content, long delayTime, int style, HashMap<String, String> intentInfo) {
    }

    public boolean redeemEnable() {
        return false;
    }

    public void openFeedback(String var, String var2) {
    }

    public boolean openNotificationSettings() {
        return false;
    }

    public void orderPay(int payId, String extra) {
    }

    public String getDefaultFeeInfo() {
        return "";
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
        return 0;
    }

    public int getButtonType(int type) {
        return 0;
    }

    public void netCashGetPiggly() {
    }

    public void netCashGetPigglyInfo() {
    }

    public void getUserInfo(int userData, LoginListener listener) {
    }

    public void setHideAdFlag(int flag) {
    }

    public void openSurveyH5(String var) {
    }

    public String getNativeData(String arg1) {
        return "";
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
        return false;
    }

    public void getSurveyWinConfig() {
    }

    public void TJCustomEvent(String eventId, HashMap<String, String> eventMap) {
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
    }

    public void getWeChatInfo(int type) {
    }

    public void openAppraise() {
    }

    public void openAuth() {
    }

    public void reportIntegral(String json) {
    }

    public void netCashGetUserInfo(String var, String var1) {
    }

    public void pvpTicketReport(int amount, int upType) {
    }

    public void closeAccount() {
    }

    public void openYsAdLimitSize(String arg1, int var1, int var2, int var3, int var4, int var5) {
    }

    public void showMsgAD(String adid, String message) {
    }

    public void gameHolidays() {
    }

    public void useCDKey(String cdkey) {
    }

    public void exposure(String adid, String adconfig) {
    }

    public int getDefaultPayType() {
        return 0;
    }

    public void OpenWebGLGame(String url) {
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
    }

    public String getSignature() {
        return "";
    }

    public void setPayZfbFirst() {
    }

    public void onPageStart(String pageName) {
    }

    public void wordFilterUpdate() {
    }

    public void setGameSystemUrl(String url, String boostUrl) {
    }

    public String getUnshippedOrderList() {
        return "";
    }

    public String getFeeInfoByType(int type) {
        return "";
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
    }

    public String getScreenSafeRect() throws IllegalAccessException, InvocationTargetException {
        return "";
    }

    public int getHideAdFlag() {
        return 0;
    }

    public int getGiftCtrlFlagUse(int flag) {
        return 0;
    }

    public void sumbitRankData(String var1, int var2, int var3, int var4, int var5) {
    }

    public long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public boolean isAdReady(String var) {
        return false;
    }

    public void setSceneName(String name) {
    }

    public void setGameName(String name) {
    }

    public void setDomainType(int type) {
    }

    public void setAccountId(String accountId) {
    }

    public void reportPayResult(String orderId, int payType, int var1, int var2) {
    }

    public boolean checkHasCutout() throws IllegalAccessException, InvocationTargetException {
        return false;
    }

    public void orderPayWithType(int payId, int payType, int price, String extra) {
    }

    public void setALiYunUpData(String data) {
    }

    public void getHbGroupMsg(int var1, String var2) {
    }
}
