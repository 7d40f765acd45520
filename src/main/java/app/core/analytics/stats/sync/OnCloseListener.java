/*
 * Collects analytics events, adds common fields such as the current time, a random id and config
 * values to each, and either passes it to a per-type handler or stores it as JSON in RecordCache,
 * flushing once 30 records are pending. init must run first with a Context, because it starts the
 * config, time sync, cache and device services that the other methods read from. onResume and
 * onPause time how long activities that implement IBase stay in front, using tagToId as the shared
 * start timestamp, and report that duration to EventCache.
 */
package app.core.analytics.stats.sync;

import android.app.Activity;
import android.content.Context;

import com.qq.e.base.IBase;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import app.device.DeviceInfo;
import app.cache.store.RecordCache;
import app.worker.Config;
import app.core.base.common.util.Logger2;
import app.asset.cache.TimeSync;
import app.asset.cache.MmkvStore;
import app.lib.text.codec.strings.StringDecoder;
import app.lib.text.codec.strings.StringDecoder2;

public class OnCloseListener {
    /**
     * Shared instance, created lazily by getInstance on the first call.
     */
    public static OnCloseListener builder;
    /**
     * Context saved by init; in this class it is only assigned, never read back.
     */
    public Context notificationManager;

    /**
     * Start time in ms of the current timed interval, or 0 when none is open; set by onResume or
     * markStart and cleared by onPause.
     */
    public long tagToId = 0L;
    /**
     * Time in ms of the latest markStart call; only written in this class.
     */
    public long tagToFile = 0L;

    public static OnCloseListener getInstance() {
        if (builder == null) {
            builder = new OnCloseListener();
        }
        return builder;
    }

    /**
     * The context is stored before the try block, so it is kept even if a step fails. The steps
     * run in order, and any throwable skips all later ones: if TimeSync fails, RecordCache,
     * DeviceInfo and the rest are never started.
     */
    public void init(Context context) {
        Logger2.log(StringDecoder.decode(new byte[]{}, 227), StringDecoder2.decode(new byte[]{}, 10));
        this.notificationManager = context;
        try {
            Config.getInstance().load(StringDecoder2.decode(new byte[]{}, 170), 0);
            AdActivityTracker.getInstance().start();
            TimeSync.getInstance().syncTime();
            RecordCache.getInstance().init(context);
            DeviceInfo.getInstance().refresh();
            EventCache.getInstance().loadState();
            AdConfig.getTimer().start();
            Config.getInstance().init();
            Config.getInstance().start();
            RecordCache.getInstance().load();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Logger2.log(StringDecoder.decode(new byte[]{}, 136), StringDecoder.decode(new byte[]{}, 73) + throwable);
        }
    }

    /**
     * Every call puts a fresh UUID into the map, so no two records share an id. The two config
     * ints fall back to 1, and the sync flag is stored as 1 or 0. Config extras are merged last
     * with putAll, so any extra whose key matches one of these fields overwrites it.
     */
    public void fillParams(String location, Map<String, Object> map) {
        map.put(StringDecoder.decode(new byte[]{}, 139), location);
        map.put(StringDecoder.decode(new byte[]{}, 221), TimeSync.getInstance().getCurrentDate().getTime());
        map.put(StringDecoder2.decode(new byte[]{}, 34), UUID.randomUUID().toString());
        map.put(StringDecoder2.decode(new byte[]{}, 237), Config.getInstance().getInt(StringDecoder.decode(new byte[]{}, 54), 1));
        map.put(StringDecoder.decode(new byte[]{}, 175), Config.getInstance().getInt(StringDecoder.decode(new byte[]{}, 233), 1));
        map.put(StringDecoder2.decode(new byte[]{}, 186), TimeSync.getInstance().synced ? 1 : 0);
        map.put(StringDecoder.decode(new byte[]{}, 79), MmkvStore.getString(StringDecoder2.decode(new byte[]{}, 144), ""));
        map.put(StringDecoder2.decode(new byte[]{}, 193), TimeSync.getInstance().getElapsedRealtime());
        HashMap<String, Object> extraMap = Config.getInstance().extras;
        if (extraMap != null && extraMap.size() > 0) {
            Logger2.log(
                    StringDecoder2.decode(new byte[]{}, 54),
                    StringDecoder.decode(new byte[]{}, 35) + extraMap
            );
            map.putAll(extraMap);
        }
    }

    public void markFirstRun() {
        // The current time is written only while the stored long read here is still zero.
        if (MmkvStore.getLong(StringDecoder2.decode(new byte[]{}, 116), 0L) == 0L) {
            MmkvStore.putLong(StringDecoder2.decode(new byte[]{}, 26), TimeSync.getInstance().getCurrentDate().getTime());
        }
    }

    public void reportEvent(int eventCode, String arg1, String arg2) {
        // The record is routed through track under a fixed type, so it passes the same filtering
        // and enrichment as any other event.
        final HashMap<String, Object> map = EventCache.getInstance().buildRecord(eventCode, arg1, arg2);
        track(StringDecoder.decode(new byte[]{}, 201), map);
    }

    public void flush() {
        Config.getInstance().flush();
    }

    public void onPause(Activity activity) {
        Logger2.log(
                StringDecoder.decode(new byte[]{}, 107),
                StringDecoder.decode(new byte[]{}, 246) + activity.getLocalClassName()
        );
        if (activity instanceof IBase) {
            Logger2.log(
                    StringDecoder.decode(new byte[]{}, 177),
                    StringDecoder.decode(new byte[]{}, 179) + tagToId
            );
            synchronized (this) {
                // report the time spent since the ad activity was resumed
                if (tagToId > 0L) {
                    // Example: resumed at 1000 ms and paused at 4500 ms gives 3500, which is
                    // reported. tagToId is reset before reporting so the next onResume starts a
                    // new interval. Differences of zero or less, for example after the clock moved
                    // back, are dropped.
                    final int time = (int) (TimeSync.getInstance().getCurrentDate().getTime() - tagToId);
                    tagToId = 0L;
                    if (time > 0) {
                        EventCache.getInstance().report(time);
                    }
                }
            }
            // Pending records are flushed on every pause of an IBase activity, even when no
            // interval was open.
            RecordCache.getInstance().flush();
        }
    }

    public void putTag(String value) {
        MmkvStore.putString(StringDecoder.decode(new byte[]{}, 9), value);
    }

    public void sendStats(String msg, HashMap<String, String> params) {
        Config.getInstance().send(msg, params);
    }

    public String getDayKey() {
        // If nothing was stored, the read gives 0 and elapsed equals the whole current time, so
        // the first branch is taken. Example: stored 1000, now 90000000, elapsed 89999000, which
        // is at least 86400000.
        final long elapsed = (TimeSync.getInstance().getCurrentDate().getTime() - MmkvStore.getLong(
                StringDecoder.decode(new byte[]{}, 104),
                0L
        ));
        // at least one day (in milliseconds) has passed
        if (elapsed >= 86400000L) {
            return StringDecoder2.decode(new byte[]{}, 58);
        }
        return StringDecoder.decode(new byte[]{}, 154);
    }

    public void onResume(Activity activity) {
        Logger2.log(
                StringDecoder2.decode(new byte[]{}, 152),
                StringDecoder.decode(new byte[]{}, 233) + activity.getLocalClassName()
        );
        if (activity instanceof IBase) {
            // The start is set only when no interval is open, so repeated resumes do not move it
            // later.
            if (tagToId == 0L) {
                tagToId = TimeSync.getInstance().getCurrentDate().getTime();
            }
        }
    }

    public void recordJson(String type, HashMap<String, Object> map) {
        // The JSON is saved first and the cache is reloaded afterwards, so the reload includes the
        // new record.
        RecordCache.getInstance().saveJson(type, new JSONObject(map).toString());
        RecordCache.getInstance().load();
    }

    public void sendMap(Map<String, Object> map) {
        Config.getInstance().apply(map);
    }

    public void markStart() {
        tagToFile = TimeSync.getInstance().getCurrentDate().getTime();
        // Same rule as onResume: an interval that is already open keeps its original start.
        if (tagToId == 0L) {
            tagToId = TimeSync.getInstance().getCurrentDate().getTime();
        }
    }

    public void sendEvent(String type, HashMap<String, Object> map) {
        RecordCache.getInstance().add(type, map);
    }

    /**
     * Returns true when track must stop without storing the event. Mode 0 drops every event. When
     * the stored tag matches one particular value, types the tracker does not follow are dropped.
     * A type with a callback index is passed to trigger. False lets track continue normally.
     */
    public boolean handleSpecial(String type, Map<String, Object> map) {
        if (Config.getInstance().getMode() == 0) {
            Logger2.log(
                    StringDecoder2.decode(new byte[]{}, 199),
                    StringDecoder.decode(new byte[]{}, 196)
            );
            return true;
        }
        String currentTag = MmkvStore.getString(StringDecoder2.decode(new byte[]{}, 84), "");
        if (StringDecoder.decode(new byte[]{}, 151).equals(currentTag)) {
            if (!AdActivityTracker.getInstance().isTracked(type)) {
                Logger2.log(
                        StringDecoder2.decode(new byte[]{}, 248),
                        type + StringDecoder2.decode(new byte[]{}, 56) +
                                currentTag +
                                StringDecoder.decode(new byte[]{}, 100)
                );
                return true;
            }
        }

        int callbackIdx = AdActivityTracker.getInstance().indexOf(type);
        if (callbackIdx != -1) {
             Logger2.log(
                     StringDecoder.decode(new byte[]{}, 216),
                     StringDecoder.decode(new byte[]{}, 134) +
                             type +
                             StringDecoder2.decode(new byte[]{}, 36) +
                             map
             );
             AdActivityTracker.getInstance().trigger(callbackIdx, type, map);
             return true;
        }
        return false;
    }

    public final boolean handleLocal(String type, Map<String, Object> map) {
        // When the tracker enables the type, the record goes to RecordCache.add, and returning
        // true stops track from saving it a second time as JSON.
        if (AdActivityTracker.getInstance().isEnabled(type)) {
            RecordCache.getInstance().add(type, map);
            return true;
        }
        return false;
    }

    public void stopTimer() {
        AdConfig.getTimer().stop();
    }

    public synchronized void track(String type, Map<String, Object> map) {
        try {
            // handleSpecial runs before the null check, so it can receive a null map.
            if (handleSpecial(type, map)) {
                return;
            }

            if (map == null) {
                map = new HashMap<>();
            }
            if (StringDecoder.decode(new byte[]{}, 102).equals(type) ||
                StringDecoder2.decode(new byte[]{}, 101).equals(type)) {
                // These two types get config params first, so fillParams then overwrites any param
                // that has the same key as a common field.
                map.putAll(Config.getInstance().getParams(type, 0));
            }
            fillParams(type, map);
            // dispatchRecord sees the fully filled map, before it is stored.
            EventCache.getInstance().dispatchRecord(type, map);
            if (!handleLocal(type, map)) {
                RecordCache.getInstance().save(type, new JSONObject(map).toString());
            }

            // upload once enough records are pending
            if (RecordCache.getInstance().size() >= 30) {
                RecordCache.getInstance().flush();
            }
        } catch (Throwable e) {
            // Every throwable is caught and only printed, so callers of track never see an
            // exception.
            e.printStackTrace();
        }
    }

    public void notifyUpdate(String key) {
        // Removes the given key from Config.
        Config.getInstance().removeKey(key);
    }
}
