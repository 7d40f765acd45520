/*
 * Holds a map of OnCloseListener callbacks keyed by integer and fans lifecycle notifications out
 * to every listener in it, while event reporting and initialization go straight to ReportManager.
 * Nothing in this class adds to the map, so listeners must be put into callbacks from outside
 * before any dispatch has an effect. The shared instance comes from the Singleton registry through
 * getManager.
 */
package app.ad.store;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;

import app.security.codec.crypto.registry.Singleton;
import app.asset.cache.Logger2;
import app.asset.cache.MmkvStore;
import app.remoteconfig.sync.ReportManager;
import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;

public class ModuleDispatcher extends Singleton {
    public final HashMap<Integer, OnCloseListener> callbacks;

    public ModuleDispatcher() {
        this.callbacks = new HashMap<>();
        new HashMap<>();
        new HashMap();
    }

    public static ModuleDispatcher getManager() {
        return (ModuleDispatcher) Singleton.getInstance(ModuleDispatcher.class);
    }

    public void event(String eventType, HashMap<String, String> parameters) {
        ReportManager.instance().report(eventType, parameters);
    }

    public void init() {
        ReportManager.instance().init();
    }

    /**
     * Each listener receives onActivityResume here, not a create callback, so listeners see
     * application creation as a resume.
     */
    public void dispatchApplicationCreate() {
        if (this.callbacks.size() > 0) {
            Iterator<OnCloseListener> it = this.callbacks.values().iterator();
            while (it.hasNext()) {
                it.next().onActivityResume();
            }
        }
    }

    public void dispatchApplicationPause() {
        if (this.callbacks.size() > 0) {
            Iterator<OnCloseListener> it = this.callbacks.values().iterator();
            while (it.hasNext()) {
                it.next().onPause();
            }
        }
    }

    /**
     * Destroy is delivered to listeners as onStop.
     */
    public void dispatchApplicationDestroy() {
        if (this.callbacks.size() > 0) {
            Iterator<OnCloseListener> it = this.callbacks.values().iterator();
            while (it.hasNext()) {
                it.next().onStop();
            }
        }
    }

    /**
     * Overwrites one stored int at a fixed decoded key; it does not increment.
     */
    public void setCounter(int value) {
        MmkvStore.putInt(StringDecoder2.decode(new byte[]{}, 15), value);
    }

    public void onActivityEnter(Activity activity) {
        // Listeners get onClose only when the activity's local class name exactly matches this one
        // class name; a null activity, any other activity or an empty map does nothing.
        if (activity != null && TextUtils.equals(activity.getLocalClassName(), "com.dorvebex.DorveBexActivity") && this.callbacks.size() > 0) {
            Logger2.log(StringDecoder.decode(new byte[]{}, 112), StringDecoder2.decode(new byte[]{}, 19));
            Iterator<OnCloseListener> it = this.callbacks.values().iterator();
            while (it.hasNext()) {
                it.next().onClose();
            }
        }
    }
}
