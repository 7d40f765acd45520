/*
 * Connects the native bridge to Java callbacks and registers app configurations with native code.
 * initialize runs its setup at most once per successful run: it stores the application context,
 * runs SdkInit, registers one handler per numeric command id, and then runs the validator and the
 * final native setup. register calls initialize lazily, builds a JSON argument array from an
 * AppConfig, and stores the config under its app key only when the native call returns true.
 * getSession turns a stored key into a TokenSession bound to the long handle that native code
 * returns for that key.
 */
package ms.bz.bd.c.device;

import android.content.Context;
import android.text.TextUtils;

import com.volcengine.mobsecBiz.metasec.listener.PglITokenObserver;
import com.xiaomi.ad.mediation.sdk.ry;
import com.xiaomi.ad.mediation.sdk.sy;
import com.xiaomi.ad.mediation.sdk.uy;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONArray;

public class TokenManager {
    /**
     * Keyed by app key, which is appId, or fallbackAppId when appId is empty. An entry is added
     * only after native code accepts the registration, and nothing in this class removes one.
     */
    public static final Map<String, AppConfig> registry = new ConcurrentHashMap();
    /**
     * Set to true only as the last step of initialize; once it is true, later initialize calls do
     * nothing.
     */
    public static volatile boolean initialized = false;
    /**
     * Collects the observers of every AppConfig passed to register, including configs whose
     * registration fails or repeats. The copy-on-write set drops duplicates and lets
     * notifyTokenLoaded iterate while other threads add.
     */
    public static Set<PglITokenObserver> tokenObservers = new CopyOnWriteArraySet();

    /**
     * The class lock plus the flag keep this sequence from running twice. The application context
     * goes into ContextHolder before any handler is registered, and the handlers in this package
     * read their context from there.
     */
    public static synchronized void initialize(Context context, String partnerId) {
        if (!initialized) {
            Context appContext = context.getApplicationContext();
            ContextHolder.getInstance().setContext(appContext);
            SdkInit.init(appContext, partnerId);
            String bootstrap = (String) StringBridge.a(16777217, 0, 0L, "", new byte[]{});
            // Each id is bound to one handler instance; SimStateCheck, FlushTask, DataTask and
            // ValueTask take ids 16777245 through 16777248.
            NativeBridge.registerHandler(16777218, new Task16777218());
            NativeBridge.registerHandler(16777217, new Task16777217());
            String bootstrap2 = (String) StringBridge.a(16777217, 0, 0L, "", new byte[]{});
            NativeBridge.registerHandler(16777219, new Task16777219());
            NativeBridge.registerHandler(16777221, new Task16777221());
            NativeBridge.registerHandler(16777222, new Task16777222());
            NativeBridge.registerHandler(16777223, new Task16777223());
            NativeBridge.registerHandler(16777224, new Task16777224());
            NativeBridge.registerHandler(16777225, new Task16777225());
            NativeBridge.registerHandler(16777226, new Task16777226());
            NativeBridge.registerHandler(16777228, new Task16777228());
            NativeBridge.registerHandler(16777232, new Task16777232());
            NativeBridge.registerHandler(16777233, new Task16777233());
            NativeBridge.registerHandler(16777235, new Task16777235());
            NativeBridge.registerHandler(16777238, new Task16777238());
            NativeBridge.registerHandler(16777239, new Task16777239());
            NativeBridge.registerHandler(16777241, new Task16777241());
            NativeBridge.registerHandler(16777242, new Task16777242());
            NativeBridge.registerHandler(16777243, new Task16777243());
            NativeBridge.registerHandler(16777244, new Task16777244());
            NativeBridge.registerHandler(16777245, new SimStateCheck());
            NativeBridge.registerHandler(16777246, new FlushTask());
            NativeBridge.registerHandler(16777247, new DataTask());
            NativeBridge.registerHandler(16777248, new ValueTask());
            NativeBridge.registerHandler(16777249, new Task16777249());
            NativeBridge.registerHandler(16777250, new Task16777250());
            NativeBridge.registerHandler(16777251, new Task16777251());
            NativeBridge.registerHandler(16777240, new Task16777240());
            NativeBridge.registerHandler(16777252, new Task16777252());
            NativeBridge.registerHandler(16777253, new Task16777253());
            NativeBridge.registerHandler(16777254, new Task16777254());
            NativeBridge.registerHandler(16777255, new Task16777255());
            NativeBridge.registerHandler(16777256, new Task16777256());
            NativeBridge.registerHandler(16777257, new Task16777257());
            NativeBridge.registerHandler(16777258, new Task16777258());
            NativeBridge.registerHandler(16777259, new Task16777259());
            NativeBridge.registerHandler(33554435, new Task33554435());
            // These steps run after all handlers are registered, and the flag is set last. A throw
            // in any earlier step leaves initialized false, so the next call reruns the whole
            // sequence.
            TokenValidator.initialize();
            uy.a();
            StringBridge.a(16777219, 0, 0L, null, appContext);
            initialized = true;
        }
    }

    public static synchronized boolean register(Context context, AppConfig info, String partnerId, String bizId) {
        // A null context, a null config or an empty app key each throw NullPointerException before
        // any initialization happens.
        if (context == null) {
            throw new NullPointerException((String) StringBridge.a(16777217, 0, 0L, "", new byte[]{}));
        }
        if (info == null) {
            throw new NullPointerException((String) StringBridge.a(16777217, 0, 0L, "", new byte[]{}));
        }
        // For example, appId "" with fallbackAppId "k1" gives the key "k1"; if both are null or
        // empty, the check below throws.
        String appKey = (info.appId != null && info.appId.length() > 0) ? info.appId : info.fallbackAppId;
        if (appKey == null || appKey.length() <= 0) {
            throw new NullPointerException((String) StringBridge.a(16777217, 0, 0L, "", new byte[]{}));
        }
            // Initializes on first use with this caller's context and partnerId.
            if (!initialized) {
            synchronized(TokenManager.class) {
                if (!initialized) {
                    initialize(context, partnerId);
                    initialized = true;
                }
            }
        }
        // Observers are added before the duplicate check, so a repeated registration still adds
        // its observers.
        tokenObservers.addAll(info.tokenObservers);
        // A key that was already accepted returns false without calling native code again.
        if (registry.containsKey(appKey)) {
            return false;
        }
        // Positional layout: ten normalized strings (the fifth is the SDK name), then three values
        // turned into text by String.valueOf, then the dynamic and custom arrays, for fifteen
        // entries in all.
        JSONArray args = new JSONArray();
        args.put(info.normalize(info.appId));
        args.put(info.normalize(info.secondParam));
        args.put(info.normalize(info.fallbackAppId));
        args.put(info.normalize(info.fourthParam));
        args.put(info.normalize(SdkInfo.getSdkName()));
        args.put(info.normalize(info.sixthParam));
        args.put(info.normalize(info.token));
        args.put(info.normalize(info.eighthParam));
        args.put(info.normalize(info.ninthParam));
        args.put(info.normalize(info.tenthParam));
        args.put(String.valueOf(info.eleventhParam));
        args.put(String.valueOf(info.twelfthParam));
        args.put(String.valueOf(info.thirteenthParam));
        // Each map becomes a flat array of normalized key, value, key, value. Entries with a null
        // or empty key are skipped, so {"a":"1","":"2"} contributes only the pair for "a".
        JSONArray dynamicArgs = new JSONArray();
        for (Map.Entry<String, String> entry : info.dynamicParams.entrySet()) {
            if (!TextUtils.isEmpty(entry.getKey())) {
                dynamicArgs.put(info.normalize(entry.getKey()));
                dynamicArgs.put(info.normalize(entry.getValue()));
            }
        }
        args.put(dynamicArgs);
        JSONArray customArgs = new JSONArray();
        for (Map.Entry<String, String> entry2 : info.customParams.entrySet()) {
            if (!TextUtils.isEmpty(entry2.getKey())) {
                customArgs.put(info.normalize(entry2.getKey()));
                customArgs.put(info.normalize(entry2.getValue()));
            }
        }
        args.put(customArgs);
        // The cast unboxes the result, so a null or non-Boolean return throws instead of counting
        // as a refusal.
        if ((Boolean) NativeBridge.invoke(67108865, args.toString())) {
            // Because the config is stored only here, getSession finds a config only for keys that
            // native code accepted.
            registry.put(appKey, info);
            // The return value is true whether or not sy.a yields an object.
            ry observer = sy.a(appKey);
            if (observer != null) {
                observer.e((String) StringBridge.a(16777217, 0, 0L, "", new byte[]{}));
            }
            return true;
        }
        return false;
    }

    /**
     * A null key throws. The method returns null before initialization, when the native lookup
     * yields null, or when register never accepted the key.
     */
    public static synchronized SessionApi getSession(String key) {
        if (key == null) {
            throw new NullPointerException((String) StringBridge.a(16777217, 0, 0L, "", new byte[]{}));
        }
        if (!initialized) {
            return null;
        }
            // The native lookup runs before the registry check; a non-null result must be a Long,
            // which becomes the session handle.
            Object sessionObj = NativeBridge.invoke(67108866, key);
        if (sessionObj == null) {
            return null;
        }
            AppConfig entry = registry.get(key);
        if (entry == null) {
            return null;
        }
        // The session uses the context from ContextHolder, not one supplied by the caller.
        return new TokenSession(entry, ContextHolder.getInstance().getContext(), ((Long) sessionObj).longValue());
    }

    /**
     * Calls onTokenLoaded on each collected observer for a non-empty key; a null or empty key
     * notifies no observer. An exception from an observer propagates and ends the loop.
     */
    public static void notifyTokenLoaded(String appKey) {
        if (!TextUtils.isEmpty(appKey)) {
            String tag = (String) StringBridge.a(16777217, 0, 0L, "", new byte[]{}) + appKey;
            for (PglITokenObserver observer : tokenObservers) {
                observer.onTokenLoaded(appKey);
            }
        }
    }

    /**
     * Operations a caller performs on one registered app's token, request signing and events;
     * getSession returns TokenSession as the implementation.
     */
    public interface SessionApi {
        void setToken(String token);

        String getToken();

        Map<String, String> getSignedHeaders(String host, byte[] factor);

        void reportEvent(String eventData);
    }
}
