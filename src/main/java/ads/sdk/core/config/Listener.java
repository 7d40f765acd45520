/*
 * Links one ad request to a callback under a string tag and forwards ad lifecycle events to that
 * callback. A request is taken only while none is attached. attach binds it with the encoded tag,
 * passes the raw tag and sets its state to 1. release untracks this object, resets the request's
 * state to 0 and drops both request and callback. Each forwarding method does nothing when no
 * callback is set.
 */
package ads.sdk.core.config;

import com.app.nativebridge.NativeBridge;

public class Listener {

    /**
     * getKey encodes this tag through NativeBridge for bind, while the request's attach receives
     * it unencoded.
     */
    public String tag = "";


    public AdRequest request = null;

    public AdConfig callback = null;

    /**
     * Starts at -1; in this class only getState reads it.
     */
    public int state = -1;
    /**
     * Set by the first show call and not cleared by release, so later show calls on the same
     * object report nothing.
     */
    public boolean requested = false;

    public void notifyDestroy() {
        if (callback != null) {
            callback.onDestroy();
        }
    }

    public void release() {
        AdActivityTracker.getTracker().untrack(this);
        if (request != null) {
            request.setState(0);
        }
        request = null;
        callback = null;
    }

    public void attach(AdRequest loader) {
        if (request == null) {
            request = loader;
            loader.bind(getKey());
            request.attach(tag);
            request.setState(1);
        }
    }

    public void onShow() {
        if (callback != null)
            callback.onShow();
    }

    public void load(AdRequest loader) {
        // A second load while a request is attached is ignored, and onLoaded is not repeated.
        if (request != null || loader == null) {
            return;
        }
        attach(loader);
        if (callback == null) {
            return;
        }
        callback.onLoaded();
    }

    public int getState() {
        return state;
    }

    public void setError(AppContextHolder error) {
        if (callback != null)
            callback.onTick(error);
    }

    public AdRequest getRequest() {
        return this.request;
    }

    // Reports the outcome only once; attaches the loader first if nothing is attached yet.
    public void show(AdRequest loader) {
        if (this.requested) {
            return;
        } else {
            this.requested = true;
        }
        if (loader != null && this.request == null) {
            attach(loader);
            if (callback != null) {
                callback.onLoaded();
            }
        }
        if (callback != null) {
            // Reports false when no loader was given and none was attached earlier.
            callback.onResult(this.request != null);
        }
    }

    public void onReward() {
        if (callback != null) {
            callback.onReward();
        }
    }

    public void onClose() {
        if (callback != null) {
            callback.onClose();
        }
        // Runs after the callback so onClose still reaches it, because release clears callback.
        clearRequest();
    }

    public String getKey() {
        return NativeBridge.encode(tag);
    }

    public void clearRequest() {
        release();
    }

    public void onTrack(AppContextHolder error) {
        if (callback != null) {
            callback.onError(error);
        }
    }

    public interface AdConfig {
        void onShow();

        void onLoaded();

        void onReward();

        void onClose();

        void onError(AppContextHolder error);

        void onDestroy();

        void onTick(AppContextHolder error);

        void onResult(boolean success);
    }
}
