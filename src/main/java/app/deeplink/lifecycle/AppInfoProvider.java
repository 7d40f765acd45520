/*
 * Declares the contract an app-info and event component must meet: many abstract getters, setters,
 * lifecycle hooks and reporting calls, none with a default body, so an implementing class must
 * supply every one. Login, result and state callbacks use listener types nested in PlayLog, and
 * applyRequest takes an AdRequest from the ads model package. Only readAppInfo and checkAppInfo
 * declare checked exceptions, so callers of just those two must catch or rethrow them.
 */
package app.deeplink.lifecycle;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import java.io.BufferedInputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.deeplink.ads.model.AdRequest;

public interface AppInfoProvider {

    String getAppName();

    String getChannel();

    String getImsi();

    String getOaid();

    /**
     * onCreate through onStop take a LifecycleOwner, as the androidx DefaultLifecycleObserver
     * callbacks do. This interface does not extend that type, so implementing it does not make a
     * class an observer.
     */
    void onCreate(LifecycleOwner owner);

    void onDestroy(LifecycleOwner owner);

    void onPause(LifecycleOwner owner);

    void onResume(LifecycleOwner owner);

    void onStart(LifecycleOwner owner);

    void onStop(LifecycleOwner owner);

    String getDeviceId();

    void setDeviceId(String deviceId);

    void warmUp();

    void reset();

    void setAppName(String appName);

    String getVendor();

    void refresh();

    void setImsi(String imsi);

    boolean hasPermission();

    String getModel();

    void recordSize(int width, int height);

    /**
     * params is typed as HashMap rather than Map, so callers must pass a HashMap instance. The
     * same holds for sendEvent, putParams, setExtras, updateParams, post and the other HashMap
     * parameters.
     */
    void trackEvent(String name, HashMap<String, String> params, int type);

    void load();

    void setChannel(String channel);

    void setSign(String sign);

    /**
     * login, request, loginWith and query all report through PlayLog.LoginListener, so one
     * listener type serves four entry points.
     */
    void login(String loginId, String origin, PlayLog.LoginListener listener);

    /**
     * Three ints in a row are followed by three Strings, so the compiler cannot catch a swapped
     * argument. Keep every caller's order matched to this declaration.
     */
    void configure(int type, String name, int first, int second, int third, String extra, String note, String info);

    void setPosition(String tag, int x, int y, int z);

    String getSign();

    void close();

    void recordScore(String tag, int key, float score);

    void setRegion(String region);

    void setUrl(String url);

    void setPackage(String packageName);

    void clearDebug();

    void report(String key, String name, String method, String url, String extra, int count);

    /**
     * Result and state listeners come from separate setters, setResultListener and
     * setStateListener, each typed to its own PlayLog listener.
     */
    void setResultListener(PlayLog.ResultListener listener);

    void setMode(int mode);

    /**
     * Declares IllegalAccessException and InvocationTargetException, so every caller must catch or
     * declare both.
     */
    String readAppInfo() throws IllegalAccessException, InvocationTargetException;

    String mergeInfo(String first, String second);

    void clearCache();

    /**
     * Latitude and longitude are both doubles in that order, so passing them swapped compiles
     * without warning.
     */
    void recordLocation(double latitude, double longitude, int accuracy);

    void reportLaunch();

    boolean isDebug();

    boolean isReady();

    String getRegion();

    void setTarget(String target);

    int getMode();

    void showSplash();

    void storeInfo(String first, String second, String third, String fourth);

    boolean isSupported(String command);

    /**
     * applyRequest is the only member that depends on the ads model package.
     */
    boolean applyRequest(AdRequest request);

    int getErrorCount();

    void setOrigin(String origin);

    boolean isLoggedIn();

    void recordRate(String tag, int key, float value);

    void recordAmount(String tag, int key, double value);

    void initSdk();

    void setHost(String host);

    void clearUrl();

    void sendEvent(int key, HashMap<String, String> params);

    /**
     * init is the only member that takes an Android Context.
     */
    void init(Context context);

    String getSessionId();

    void setRetry(int count);

    void request(int type, PlayLog.LoginListener listener);

    void start();

    void setTheme(String theme);

    String getThemeName(int type);

    void stop();

    void sync();

    void setCountry(String country);

    void updateScene(String first, String second, String third, String fourth);

    String getUserId();

    void setProfile(String first, String second, String third, String fourth);

    void sendText(String text, String source);

    void pause();

    void setLanguage(String language);

    void resume();

    void setSize(int width, int height);

    void setAlias(String alias);

    void setDebug(boolean debug);

    void destroy();

    void setPath(String path);

    String lookupHost(String host);

    void setEnv(String key, String value);

    void setRange(int min, int max);

    String getCity();

    void setCity(String city);

    void setMax(int max);

    void setScale(int type, float scale);

    void setErrorHandler(String code, String path);

    void setUserId(String userId);

    int getAttempts();

    void setFlag(boolean enabled, String key);

    void markSeen(String id);

    void setExtras(HashMap<String, String> extras);

    void setSession(String sessionId);

    void setPriority(int level);

    void setPlatformId(String platformId);

    void setServer(String server);

    void setManufacturer(String manufacturer);

    boolean isBlocked();

    /**
     * code, status and flag are three ints in a row, so their order is enforced only by
     * convention.
     */
    void setState(int code, int status, int flag, String message);

    String readFile(String path);

    void sendRecord(String key, String value, String tag);

    void recordValue(String tag, int key, double value);

    void setRank(String key, int count, String value);

    void setModel(String model);

    String getSessionKey();

    void clearLogin();

    String getPackage();

    void putInfo(String key, String value);

    boolean isEnv(String key);

    void sendMessage(String title, String content);

    String getBuild();

    String getTheme();

    void setEnabled(boolean enabled);

    void resetSession();

    void setTitle(String title);

    void resetEnv();

    void recordMetric(String key, String unit, float value);

    /**
     * Twelve parameters mix ints and Strings. Several same-typed pairs sit next to each other,
     * such as level and type or size, note and info, so argument order must be checked by hand.
     * The same applies to submitBatch, submitTier, recordTier and submitData.
     */
    void submitForm(String name, int level, String type, int count, String label, int amount, String tag, String extra,
            int size, String note, String info, int total);

    String getLabel();

    void show();

    void setLabel(String label);

    void hide();

    String readStream(BufferedInputStream inputStream);

    String encode(String text);

    void setToken(String token);

    void loginWith(int type, PlayLog.LoginListener listener);

    void putParams(HashMap<String, String> params);

    void setOffset(int x, int y);

    void setProperty(String key, String value);

    int getVersionCode();

    void recordRatio(String key, String unit, float value);

    boolean hasKey(String key);

    void setNickname(String nickname);

    void submitOrder(int type, int count, String id, String name, int amount, String currency, String title, String extra);

    void setAccount(String account);

    String getAccount();

    void logout();

    int getCount(String key);

    void exit();

    void submitBatch(int type, String id, String name, String label, String tag, int level, int count, int amount, int total,
            String extra, String note, String info, String remark);

    void setOption(String key, String value, boolean enabled);

    void setPhone(String phone);

    void setHeader(String name, String value);

    void updateInfo(String first, String second, String third);

    void clear();

    void reload();

    void setVersion(String version);

    int getLevel();

    void setLevel(int level);

    void setCode(int code, String message);

    int getStatus();

    void cancel();

    boolean isEnabled();

    void putValue(String key, String value);

    void setStateListener(PlayLog.StateListener listener);

    int getType();

    String getVersion();

    String getName();

    /**
     * amount and value are both doubles, separated by tag and method, so swapping them still
     * compiles.
     */
    void recordDetail(double amount, String tag, int method, double value, int level);

    void resetAll();

    void updateProfile(String first, String second, String third, String fourth);

    boolean check(String key, int value);

    void flush();

    void setEntry(int id, String name, int value);

    void setType(int type);

    void setRate(String key, float rate);

    /**
     * args is a List of raw Map, so the compiler checks neither its keys nor its values, and
     * callers must cast the returned Object.
     */
    Object invoke(String name, List<Map> args);

    String format(int first, int second);

    void setVisible(boolean visible);

    boolean isVisible();

    void dismiss();

    boolean isType(int type);

    void restart();

    void setKey(String key);

    void setMuted(boolean muted);

    void recordTime(double time, int type);

    String decode(String text);

    boolean contains(String key);

    void clearData();

    void prepare();

    void setItem(int id, int count, String name);

    void submitTier(int type, String id, String name, String label, String tag, int level, int count, int amount, int total,
            HashMap<String, String> params, String extra, String note, String info);

    String getToken();

    void recordTier(int type, int level, String id, String name, int count, String label, String tag, String extra, String note);

    void setTimer(boolean enabled, long delay);

    void setName(String name);

    void release();

    int getCode();

    void recordItem(int id, String name, String type, float price, int count);

    void open();

    /**
     * Like readAppInfo, this declares both reflection exceptions, and callers must handle both.
     */
    boolean checkAppInfo() throws IllegalAccessException, InvocationTargetException;

    /**
     * method and timeout are both ints, and url and body are both Strings, so only the declared
     * order keeps them apart.
     */
    void sendRequest(HashMap<String, String> params, String url, int method, String body, int timeout);

    boolean isFirstLaunch();

    void setTag(String key, String value);

    boolean isActive();

    void setMessage(int code, String message);

    String getKey();

    void setSource(String source);

    void setCategory(String category);

    void quit();

    void setDescription(String description);

    void setEmail(String email);

    int indexOf(String key);

    void save();

    HashMap<String, String> getExtras();

    void clearExtras();

    void query(int type, PlayLog.LoginListener listener);

    void setTimeout(int timeout);

    void setNote(String note);

    String getValue(String key);

    void restore();

    void setGroup(String group);

    void connect();

    String getString(String key);

    void setAddress(String address);

    void disconnect();

    void updateParams(HashMap<String, String> params);

    void setIcon(String icon);

    void resetState();

    boolean remove(String key);

    void initialize();

    void post(String url, HashMap<String, String> params);

    void clearAll();

    void refreshToken();

    void toggle(boolean enabled, String key);

    String getText(String key);

    void retry();

    void recordStat(String tag, int key, double value, int count);

    void setCount(int count);

    void begin();

    void end();

    void setUserName(String userName);

    void bind(String key, String value);

    void resize(int width, int height);

    void suspend();

    void reportStats(String tag, int x, int y, int width, int height, int flags);

    void unbind(String key, String value);

    void launch();

    void setAppId(String appId);

    void share(String title, String content);

    int getState();

    void setLocale(String locale);

    void recordProgress(String tag, int key, float value);

    String join(String first, String second);

    void setInterval(long interval);

    String getDeviceName();

    String getSystemVersion();

    String getNetworkType();

    void setParam(String key, String value);

    void setPadding(int x, int y);

    void setSecret(String secret);

    void submitRole(String id, String name, int level, String label, String tag, String extra, int count, int amount, String note);

    int getNetworkState();

    void notifyReady();

    void setScreen(String screen);

    String getPlatform();

    void finish();

    void setPayload(String payload);

    void showLoading();

    void setAuth(String key, String value);

    String getOrder();

    String getMessage(int code);

    void putExtra(String key, String value);

    String getLocale();

    String getProvider();

    void submitData(int type, String id, int level, int count, int amount, HashMap<String, String> params, String extra, String note);

    void setCountryCode(String code);

    String getTimestamp();

    int getWidth();

    /**
     * left, top, right and bottom are four ints in a row after the tag. Callers must keep that
     * order, because a swapped pair compiles.
     */
    void setBounds(String tag, int left, int top, int right, int bottom);

    long getTime();

    boolean isValid(String value);

    void setFilter(String filter);

    void hideLoading();

    void setLocation(String location);

    void setColor(int color);

    void setPrefix(String prefix);

    void setDimensions(String tag, int width, int height, int depth);

    boolean isOnline();

    String getUuid();

    void trimMemory();

    /**
     * type, id and value are three consecutive ints. Their meaning is fixed only by position.
     */
    void setRecord(int type, int id, int value, String note);

    void setSuffix(String suffix);

    void setSignature(String signature);

    void setError(int code, String message);

    void stopAll();
}
