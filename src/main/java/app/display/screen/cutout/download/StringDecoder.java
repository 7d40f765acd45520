/*
 * Schedules one-time WorkManager jobs that each carry a URL, a target directory and notification
 * settings, and tracks them by an id derived from a hash of the URL. submit records the URL's
 * flags and fills a missing title, then enqueue builds the directory, id and input data and
 * enqueues unique work tagged with that id. register ties a callback to an id, and
 * AppContextHolder events arrive on the main thread for the callback whose id matches. cancel maps
 * a URL back to its id and clears its work and map entries.
 */
package app.display.screen.cutout.download;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.asset.cache.StringDecoder2;
import app.asset.cache.StringTable;
import app.asset.cache.Logger2;

public class StringDecoder {
    public static StringDecoder instance;

    public Context context;
    /**
     * Configs and callbacks are keyed by the work id; actives and exits are keyed by the URL
     * string.
     */
    public HashMap<Long, AdConfig> configs;
    public HashMap<String, Boolean> actives;
    public HashMap<String, Boolean> exits;
    public HashMap<Long, Callback> callbacks;

    public StringDecoder(Context context) {
        this.context = context;
        this.configs = new HashMap<>();
        this.actives = new HashMap<>();
        this.exits = new HashMap<>();
        this.callbacks = new HashMap<>();
        // Registering subscribes onMessageEvent, so the instance receives AppContextHolder events
        // as soon as it is built.
        EventBus.getDefault().register(this);
    }

    /**
     * Creates the instance lazily; the context from the first call is kept and later ones are
     * ignored.
     */
    public static StringDecoder getInstance(Context context) {
        if (instance == null)
            instance = new StringDecoder(context);
        return instance;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppContextHolder contextHolder) {
        // Delivered on the main thread; events with no callback under their id are dropped.
        if (contextHolder != null) {
            Callback callback = callbacks.get(contextHolder.getId());
            if (callback != null)
                callback.onEvent(contextHolder);
        }
    }

    public void cancel(String url) {
        // An IllegalArgumentException from any step is swallowed, so the maps may be left partly
        // cleared.
        try {
            long contextId = 0;
            if (configs != null) {
                Set<Long> keySet = configs.keySet();
                Iterator<Long> iterable = keySet.iterator();
                // Find the work id registered for this timer; stays 0 when none matches
                while (iterable.hasNext()) {
                    long key = iterable.next();
                    String timer = AdConfig.timer(configs.get(key));
                    if (!TextUtils.isEmpty(timer) && url.equals(timer)) {
                        contextId = key;
                        break;
                    }
                }
            }
            if (exits != null && exits.containsKey(url) && exits.get(url))
                app.download.core.util.notify.AdConfig.getInstance(context).cancel(url);
            // With no matching config the id is still 0, so this cancels work tagged "0" and the
            // removals below target key 0.
            WorkManager.getInstance(context).cancelAllWorkByTag(String.valueOf(contextId));
            if (callbacks != null && callbacks.containsKey(contextId))
                callbacks.remove(contextId);
            if (configs != null && configs.containsKey(contextId))
                configs.remove(contextId);
            if (actives != null && actives.containsKey(url))
                actives.remove(url);
            if (exits != null && exits.containsKey(url))
                exits.remove(url);
        } catch (IllegalArgumentException ignored) {

        }

    }

    public final long enqueue(AdConfig config) {
        String dialog = AdConfig.getDialog(config);
        String commonParams = AdConfig.buildCommonParams(config);
        String timer = AdConfig.timer(config);
        String extension = "";
        if (timer.indexOf("/") != -1)
            extension = timer.substring(timer.lastIndexOf("/") + 1);
        if (extension.contains("?"))
            extension = extension.replaceAll("\\?.*", "");
        String logMessage = StringDecoder2.decode(new byte[]{}, 255) + extension;

        Logger2.log(StringTable.decode(new byte[]{}, 121), logMessage);

        // An empty commonParams, as set by the AdConfig constructor, falls back to cacheDir; the
        // name is created as a directory and passed as the job's path.
        File rootPath = TextUtils.isEmpty(commonParams) ? new File(cacheDir(context), extension) : new File(commonParams, extension);
        if (!rootPath.exists())
            rootPath.mkdirs();
        // Work id: hash of the timer bytes, narrowed to int
        long contextId = (int) (app.download.core.util.notify.AdConfig.getInstance(context).hash(timer.getBytes()) & ~0L);
        // Resubmitting the same URL produces the same id, so its previous work and callback are
        // cancelled before the config is replaced; a callback registered before this point is
        // dropped.
        if (configs.containsKey(contextId))
            cancelWork(contextId);
        configs.put(contextId, config);
        // taskId comes from actionButton and notificationId from duration, both defaulting to 1.
        Data data = new Data.Builder()
                .putString("url", timer)
                .putString("path", rootPath.getPath())
                .putLong("id", contextId)
                .putBoolean("notify", AdConfig.exitApplication(config))
                .putInt("taskId", AdConfig.actionButton(config))
                .putInt("notificationId", AdConfig.buildDurationParams(config))
                .putBoolean("open", AdConfig.active(config))
                .putString("title", dialog)
                .putString("text", AdConfig.buildEventParams(config))
                .build();

        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(OnCloseListener.class)
                .addTag(String.valueOf(contextId))
                .setInputData(data)
                .build();
        // KEEP means that if unique work with this name is still pending or running, this new
        // request is discarded.
        WorkManager.getInstance(context).enqueueUniqueWork(String.valueOf(contextId), ExistingWorkPolicy.KEEP, request);
        Logger2.log(StringTable.decode(new byte[]{}, 106), StringTable.decode(new byte[]{}, 127) + contextId);
        return contextId;
    }

    /**
     * Callbacks are keyed by the id that submit returns; a later register for the same id replaces
     * the earlier one.
     */
    public void register(long id, Callback callback) {
        callbacks.put(id, callback);
    }

    /**
     * Uses the external cache directory when available, else the internal one, and appends
     * "/download".
     */
    public final String cacheDir(@NonNull Context context) {
        StringBuilder sb = new StringBuilder();
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null)
            cacheDir = context.getCacheDir();
        sb.append(cacheDir.getPath()).append("/download");
        return sb.toString();
    }

    /**
     * Returns 0 for a null config. The active and exit flags are stored by URL for cancel, and an
     * empty title is replaced by the current time in milliseconds.
     */
    public long submit(AdConfig config) {
        long result = 0;
        if (config != null) {
            String timer = AdConfig.timer(config);
            actives.put(timer, AdConfig.active(config));
            exits.put(timer, AdConfig.exitApplication(config));
            if (TextUtils.isEmpty(AdConfig.getDialog(config)))
                config.setDialog(String.valueOf(System.currentTimeMillis()));
            result = enqueue(config);
        }
        return result;
    }

    /**
     * Unlike cancel, this leaves the configs entry in place; enqueue overwrites it next.
     */
    public final void cancelWork(long id) {
        WorkManager.getInstance(context).cancelAllWorkByTag(String.valueOf(id));
        if (callbacks != null && callbacks.containsKey(id))
            callbacks.remove(id);
    }

    public interface Callback {
        void onEvent(AppContextHolder event);
    }

    public static class AdConfig {
        public String timer;
        public String dialog;
        public String commonParams;
        public int actionButton;
        public int duration;
        public String eventParams;
        public boolean exitOnClose;
        public boolean active;

        /**
         * Defaults: empty commonParams selects the cache directory, actionButton and duration are
         * 1, eventParams is empty; dialog stays null until set or filled by submit.
         */
        public AdConfig(String timer) {
            this.commonParams = "";
            this.actionButton = 1;
            this.duration = 1;
            this.eventParams = "";
            this.timer = timer;
        }

        public static String buildCommonParams(AdConfig config) {
            return config.commonParams;
        }

        public static boolean exitApplication(AdConfig config) {
            return config.exitOnClose;
        }

        public static String getDialog(AdConfig config) {
            return config.dialog;
        }

        public static String timer(AdConfig config) {
            return config.timer;
        }

        public static int actionButton(AdConfig config) {
            return config.actionButton;
        }

        public static String buildEventParams(AdConfig config) {
            return config.eventParams;
        }

        public static int buildDurationParams(AdConfig config) {
            return config.duration;
        }

        public static boolean active(AdConfig config) {
            return config.active;
        }

        public AdConfig setExitOnClose(boolean exitOnClose) {
            this.exitOnClose = exitOnClose;
            return this;
        }

        public AdConfig setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public AdConfig setDialog(String dialog) {
            this.dialog = dialog;
            return this;
        }

        public AdConfig setActive(boolean active) {
            this.active = active;
            return this;
        }

        public AdConfig setEventParams(String eventParams) {
            this.eventParams = eventParams;
            return this;
        }

        public AdConfig setActionButton(int actionButton) {
            this.actionButton = actionButton;
            return this;
        }
    }
}
