/*
 * Instantiates modules by reflection from the static classNames list into a singleton, then
 * reports a status to one pending finish listener. init runs once. It loads every name, then
 * reports status 1 at once when no names are registered, or status 2 five seconds later on the
 * main thread otherwise. reportStatus logs the status and, if a listener is set, posts its
 * onFinish to the main thread and then clears it. A listener set after a report has run is not
 * called by that report.
 */
package app.cache;

import java.util.ArrayList;
import java.util.List;

import app.asset.cache.Logger2;
import app.asset.cache.MainThread;
import app.ads.sdk.ActivityHolder;
import app.security.codec.crypto.registry.Singleton;
import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;

public class ModuleLoader extends Singleton {
    /**
     * Holds fully qualified names for init to load. Nothing in this class adds to the list, and
     * its size decides which status is reported.
     */
    public static final List<String> classNames = new ArrayList<>();

    static {
        // Decoded once at class load; the result is not kept
        StringDecoder2.decode(new byte[]{},96);
    }

    public final List<Module> modules = new ArrayList<>();
    public boolean initialized = false;
    public FinishListener listener = null;

    public static ModuleLoader getInstance4() {
        return (ModuleLoader) Singleton.getInstance(ModuleLoader.class);
    }

    /**
     * Load all registered class names
     */
    public final void loadAll() {
        for (String name : classNames) {
            loadModule(name);
        }
    }

    /**
     * Returns true when the class exists and extends Module, even if isAvailable rejects the
     * instance. Returns false for null, unknown or non-Module names, and when construction or
     * isAvailable throws.
     */
    public final boolean loadModule(String className) {
        Module obj;
        if (className == null) {
            return false;
        }
        try {
            Class<?> cls = Class.forName(className);
            if (Module.class.isAssignableFrom(cls)) {
                obj = (Module) cls.newInstance();
                if (obj.isAvailable(ActivityHolder.getInstance().getApplication())) {
                    modules.add(obj);
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Initialize modules
     */
    public void init() {

        // The flag is set before loading, so a repeated or reentrant call returns without loading
        // the modules twice.
        if (initialized) return;
        initialized = true;

        loadAll();

        if (classNames.size() > 0) {
            scheduleDelayedReport();
        } else {
            reportStatus(1);
        }
    }

    /**
     * Report status 2 after a five second delay
     */
    public void scheduleDelayedReport() {
        MainThread.postDelayed(new Runnable() {
                                         @Override
                                         public void run() {
                                             reportStatus(2);
                                         }
                                     },
                5000L);
    }

    public void setListener(final FinishListener listener) {
        this.listener = listener;
    }

    public void reportStatus(int status) {
        String message = StringDecoder.decode(new byte[]{},130) + status;
        Logger2.log(StringDecoder2.decode(new byte[]{},10), message);

        if (listener != null) {

            if (status == 2) {
                Logger2.log(StringDecoder2.decode(new byte[]{},237), StringDecoder2.decode(new byte[]{},77));
            }

            MainThread.post(new Runnable() {
                                       @Override
                                       public void run() {
                                           // Reads the field when the task runs, so a listener
                                           // replaced after posting is the one called. Clearing it
                                           // afterwards stops a second report from calling it
                                           // again.
                                           FinishListener callback = listener;
                                           if (callback != null) {
                                               callback.onFinish();
                                               listener = null;
                                           }
                                       }
                                   }
            );
        }
    }

    public interface FinishListener {
        void onFinish();
    }

    public interface Marker {
    }
}
