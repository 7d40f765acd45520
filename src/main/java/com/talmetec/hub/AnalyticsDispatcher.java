/*
 * Fans out analytics calls from the app to a list of adapter objects whose class names come from
 * encrypted asset entries, read as XML and instantiated by reflection. The list is filled lazily
 * in applicationAttachBaseContext, so calls made before it reach no adapter. Each dispatch method
 * walks the adapters in registration order. Level, player-level and plain events are also sent to
 * AdActivityTracker through logBehavior, which checks only once whether that tracker can be
 * obtained. init runs its body once per instance and records a first-launch event through
 * MmkvStore.
 */
package com.talmetec.hub;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.app.market.DeviceInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;
import app.ad.store.AdActivityTracker;
import app.security.codec.crypto.registry.Singleton;
import app.asset.cache.EncryptedAssetLoader;
import app.asset.cache.MmkvStore;
import app.ad.store.UsageTimer;
import app.settings.base.SettingsFacade;
import sdk.analytics.adapter.AnalyticsAdapter;

public class AnalyticsDispatcher extends Singleton {
    /**
     * Filled only by loadExtension, in the order the class names were first found in the entries;
     * every dispatch method iterates this list.
     */
    private final List<AnalyticsAdapter> listeners = new ArrayList<>();
    // -1: not checked yet, 0: behavior SDK unavailable, 1: behavior SDK available
    private int initState = -1;
    /**
     * Set before the adapters are initialised, so a second call to init does nothing.
     */
    private boolean initialized = false;

    // Reads adapter class names from the config entries and registers an instance of each
    private void loadExtensions(Context ctx) {
        // Distinct class names, in first-seen order: if two entries name the same class it is
        // added once, so that adapter is created only once.
        List<String> items = new ArrayList<>();
        // A read or parse failure on any entry ends the loop at that entry; names gathered before
        // it are still loaded by the loop at the end of the method.
        try {
            // The key for the asset loader comes from SettingsFacade.translate applied to
            // "analytics".
            String key16 = SettingsFacade.getInstance().translate("analytics");
            List<String> parsedFiles = EncryptedAssetLoader.loadFileEntries(ctx, key16);
            // A null or empty entry list leaves no names, so no adapters are registered.
            if (parsedFiles != null) {
                if (parsedFiles.size() != 0) {
                    for (String content : parsedFiles) {
                        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
                        DocumentBuilder dBuilder = documentBuilderFactory.newDocumentBuilder();
                        // Each entry is turned into bytes with the platform default charset before
                        // parsing.
                        Document doc = dBuilder.parse(new ByteArrayInputStream(content.getBytes()));
                        Element elemet = doc.getDocumentElement();
                        if (elemet != null) {
                            // Only the first class element of each entry is read; an entry without
                            // one is skipped.
                            Element data = (Element) elemet.getElementsByTagName("class").item(0);
                            if (!(data == null || items.contains(data.getTextContent()))) {
                                items.add(data.getTextContent());
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e2) {
            e2.printStackTrace();
        } catch (SAXException e3) {
            e3.printStackTrace();
        }
        for (String classname : items) {
            loadExtension(classname, ctx);
        }
    }

    /**
     * Resolves the name with this class's own class loader and keeps an instance only if the class
     * implements AnalyticsAdapter; any failure, such as an unknown name or no usable no-argument
     * constructor, is dropped without trace.
     */
    private void loadExtension(String classname, Context wrapper) {
        if (classname != null) {
            ClassLoader mainClassLoader = getClass().getClassLoader();
            try {
                Class<AnalyticsAdapter> superClass = AnalyticsAdapter.class;
                Class<?> clazz = mainClassLoader.loadClass(classname);
                if (superClass.isAssignableFrom(clazz)) {
                    this.listeners.add((AnalyticsAdapter) clazz.newInstance());
                }
            } catch (Exception e) {
            }
        }
    }

    public static AnalyticsDispatcher getInstance() {
        // Returns the instance that the Singleton registry keeps for this class.
        return (AnalyticsDispatcher) Singleton.getInstance(AnalyticsDispatcher.class);
    }

    /**
     * Forwards activity results unchanged to each adapter.
     */
    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (AnalyticsAdapter listener : this.listeners) {
            listener.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void activityOnCreate(Activity activity) {
        for (AnalyticsAdapter listener : this.listeners) {
            listener.onCreate(activity);
        }
    }

    public void activityOnDestroy(Activity activity) {
        for (AnalyticsAdapter listener : this.listeners) {
            listener.onDestroy(activity);
        }
    }

    public void activityOnPause(Activity activity) {
        for (AnalyticsAdapter listener : this.listeners) {
            listener.onPause(activity);
        }
    }

    public void activityOnResume(Activity activity) {
        for (AnalyticsAdapter listener : this.listeners) {
            listener.onResume(activity);
        }
    }

    public void applicationAttachBaseContext(Application application, Context base) {
        // Adapters are loaded only while the list is empty, so repeated calls add no duplicates;
        // if loading found nothing, the next call tries again.
        if (this.listeners.isEmpty()) loadExtensions(application);
        for (AnalyticsAdapter listener : this.listeners) {
            listener.applicationAttachBaseContext(application);
        }
    }

    public void applicationOnCreate(Application application) {
        for (AnalyticsAdapter listener : this.listeners) {
            listener.applicationOnCreate(application);
        }
    }

    public void bonus(double coins, int source) {
        for (AnalyticsAdapter listener : this.listeners) {
            listener.bonus(coins, source);
        }
    }

    public void bonus(String bonusId, int count, double coins, int source) {
        for (AnalyticsAdapter listener : this.listeners) {
            listener.bonus(bonusId, count, coins, source);
        }
    }

    public void buy(String item, int amount, double price) {
        for (AnalyticsAdapter listener : this.listeners) {
            listener.buy(item, amount, price);
        }
    }

    /**
     * An exception from one adapter is caught here, and the adapters after it miss this call.
     */
    public void crashUpload(String errorName, HashMap<String, Object> errorPayload) {
        try {
            for (AnalyticsAdapter listener : this.listeners) {
                listener.crashUpload(errorName, errorPayload);
            }
        } catch (Throwable tle) {
            tle.printStackTrace();
        }
    }

    public void event(Context ctx, String eventName) {
        // Null, empty and non-"time_" names go to the adapters unchanged and to the behavior log
        // with no parameters; "time_" names are enriched with elapsed minutes and passed to the
        // map overload.
        if (TextUtils.isEmpty(eventName) || !eventName.startsWith("time_")) {
            for (AnalyticsAdapter listener : this.listeners) {
                listener.event(ctx, eventName);
            }
            logBehavior(eventName, (HashMap<String, String>) null);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        String currentTime;
        String timeValue;
        // Whole minutes by integer division: 150 seconds gives 2. Above 40 (for example 3000
        // seconds, 50 minutes) the first branch records the cap of 40 and fixed values; otherwise
        // the minute count itself becomes the value.
        int minutes = (int) (UsageTimer.sharedInstance().getElapsedSeconds() / 60);
        if (minutes > 40) {
            params.put(StringDecoder2.decode(new byte[]{}, 40), "" + 40);
            currentTime = StringDecoder2.decode(new byte[]{}, 249);
            timeValue = StringDecoder.decode(new byte[]{}, 132);
        } else {
            timeValue = "" + minutes;
            currentTime = StringDecoder2.decode(new byte[]{}, 254);
        }
        params.put(currentTime, timeValue);
        // The uncapped minute count is added in both branches, so 50 minutes still gives "50"
        // here.
        params.put(StringDecoder.decode(new byte[]{}, 222), "" + minutes);
        event(ctx, eventName, params);
    }

    public void event(Context ctx, String eventName, String value) {
        // A null value falls back to the name-only overload, where "time_" events get their timing
        // parameters.
        if (value == null) {
            event(ctx, eventName);
            return;
        }
        for (AnalyticsAdapter listener : this.listeners) {
            listener.event(ctx, eventName, value);
        }
        // The behavior log gets a one-entry map keyed by the event name itself.
        HashMap<String, String> params = new HashMap<>(1);
        params.put(eventName, value);
        logBehavior(eventName, params);
    }

    public void event(Context ctx, String eventName, HashMap<String, String> params) {
        try {
            // Each adapter and the behavior log get their own copy, so changes an adapter makes to
            // its map reach no one else. A null map throws here and is caught below, so nothing is
            // dispatched.
            HashMap<String, String> handleParams = new HashMap<>(params);
            for (AnalyticsAdapter listener : this.listeners) {
                listener.event(ctx, eventName, new HashMap<String, String>(handleParams));
            }
            logBehavior(eventName, new HashMap<String, String>(handleParams));
        } catch (Throwable tle) {
            tle.printStackTrace();
        }
    }

    /**
     * The caller's map is passed as is, not copied, and nothing goes to the behavior log.
     */
    public void eventValue(Context ctx, String eventName, HashMap<String, String> params, int val) {
        for (AnalyticsAdapter listener : this.listeners) {
            listener.eventValue(ctx, eventName, params, val);
        }
    }

    public void failLevel(String levelId, String failReason) {
        for (AnalyticsAdapter listener : this.listeners) {
            listener.failLevel(levelId, failReason);
        }
        // The behavior key is built by concatenation: level "3" gives "level_fail_3".
        logBehavior("level_fail_" + levelId, (HashMap<String, String>) null);
    }

    public void finishLevel(String levelId, String result) {
        for (AnalyticsAdapter listener : this.listeners) {
            listener.finishLevel(levelId, result);
        }
        logBehavior("level_finish_" + levelId, (HashMap<String, String>) null);
    }

    public void init(Context ctx) {
        if (!this.initialized) {
            this.initialized = true;
            for (AnalyticsAdapter listener : this.listeners) {
                listener.init(ctx);
            }
            // The stored flag is 0 only until the first init that gets here, so "first_launch"
            // goes out once per stored state, while "init" goes out on every first call of init.
            if (MmkvStore.getInt("first_launch", 0) == 0) {
                MmkvStore.putInt("first_launch", 1);
                event(ctx, "first_launch");
            }
            event(ctx, "init");
        }
    }

    public void limitedEvent(Context ctx, String eventName, HashMap<String, String> params) {
        // A null map is replaced, but a map from the caller is changed in place, so the caller
        // sees the four added keys afterwards.
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(StringDecoder.decode(new byte[]{}, 167), DeviceInfo.getWifiSsid());
        // Numeric device values are turned into strings by concatenation with "".
        params.put(StringDecoder2.decode(new byte[]{}, 169), "" + DeviceInfo.getMusicVolume());
        params.put(StringDecoder2.decode(new byte[]{}, 105), "" + DeviceInfo.getChargeType());
        params.put(StringDecoder2.decode(new byte[]{}, 136), "" + DeviceInfo.getBatteryLevel());
        // Unlike the other event methods, this one does not write to the behavior log.
        for (AnalyticsAdapter listener : this.listeners) {
            listener.event(ctx, eventName, params);
        }
    }

    public void logBehavior(String eventKey, HashMap<String, String> params) {
        // The first call probes the tracker. If getInstance throws anything, the state stays 0 and
        // later calls skip the tracker without trying again; on success the state becomes 1 for
        // good.
        if (this.initState == -1) {
            this.initState = 0;
            try {
                AdActivityTracker.getInstance();
                this.initState = 1;
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        if (this.initState == 1) {
            AdActivityTracker.getInstance().keyBehaviorEvent(eventKey, params);
        }
    }

    public void onPageEnd(String pageName) {
        for (AnalyticsAdapter listener : this.listeners) {
            listener.onPageEnd(pageName);
        }
    }

    public void onPageStart(String pageName) {
        for (AnalyticsAdapter listener : this.listeners) {
            listener.onPageStart(pageName);
        }
    }

    /**
     * Amounts and pay type are passed to each adapter unchanged.
     */
    public void pay(double realAmount, double virtualAmount, int payType) {
        for (AnalyticsAdapter listener : this.listeners) {
            listener.pay(realAmount, virtualAmount, payType);
        }
    }

    public void pay(double realAmount, String currency, int bonus, double realAmountDollars, int payType) {
        for (AnalyticsAdapter listener : this.listeners) {
            listener.pay(realAmount, currency, bonus, realAmountDollars, payType);
        }
    }

    /**
     * Single-argument sign-in; the two-argument overload below also passes a provider.
     */
    public void profileSignIn(String accountId) {
        for (AnalyticsAdapter listener : this.listeners) {
            listener.profileSignIn(accountId);
        }
    }

    public void profileSignIn(String provider, String accountId) {
        for (AnalyticsAdapter listener : this.listeners) {
            listener.profileSignIn(provider, accountId);
        }
    }

    public void profileSignOff() {
        for (AnalyticsAdapter listener : this.listeners) {
            listener.profileSignOff();
        }
    }

    /**
     * As with crashUpload, an exception from one adapter stops the loop, and it is caught here.
     */
    public void realTimeUpload(String logType, HashMap<String, Object> logData) {
        try {
            for (AnalyticsAdapter listener : this.listeners) {
                listener.realTimeUpload(logType, logData);
            }
        } catch (Throwable tle) {
            tle.printStackTrace();
        }
    }

    public void setAccountId(String accountId) {
        for (AnalyticsAdapter listener : this.listeners) {
            listener.setAccountId(accountId);
        }
    }

    /**
     * The argument list goes to every adapter as the same object.
     */
    public void setFirstLaunchEvent(Context ctx, List<String> args) {
        for (AnalyticsAdapter listener : this.listeners) {
            listener.setFirstLaunchEvent(ctx, args);
        }
    }

    public void setOpenGLContext(GL10 gl) {
        for (AnalyticsAdapter listener : this.listeners) {
            listener.setOpenGLContext(gl);
        }
    }

    public void setPlayerLevel(int level) {
        for (AnalyticsAdapter listener : this.listeners) {
            listener.setPlayerLevel(level);
        }
        // The key includes the number: level 5 gives "player_level_5".
        logBehavior("player_level_" + level, (HashMap<String, String>) null);
    }

    public void startLevel(String levelId) {
        for (AnalyticsAdapter listener : this.listeners) {
            listener.startLevel(levelId);
        }
        // The behavior key joins the level id as is: "7" gives "level_start_7".
        logBehavior("level_start_" + levelId, (HashMap<String, String>) null);
    }

    /**
     * The same map object is passed to every adapter, so any change one adapter makes is seen by
     * the ones after it.
     */
    public void trackCommonParameter(Map<String, Object> params) {
        for (AnalyticsAdapter listener : this.listeners) {
            listener.trackCommonParameter(params);
        }
    }

    public void trackCustomParameter(String roleName) {
        for (AnalyticsAdapter listener : this.listeners) {
            listener.trackCustomParameter(roleName);
        }
    }

    /**
     * Forwarded only to the adapters; no behavior key is logged.
     */
    public void use(String item, int count, double price) {
        for (AnalyticsAdapter listener : this.listeners) {
            listener.use(item, count, price);
        }
    }
}
