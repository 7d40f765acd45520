/*
 * Holds one ToggleListener in a shared instance created on first use, and forwards on/off states
 * to it.
 */
package app.deeplink.lifecycle;

import app.asset.cache.StringDecoder2;

public class ToggleManager {

    public static ToggleManager instance;
    public ToggleListener toggleListener;

    public static ToggleManager getInstance() {
        if (instance == null) {
            instance = new ToggleManager();
        }
        return instance;
    }

    public interface ToggleListener {
        void onToggle(boolean on);
    }

    public ToggleManager() {
        StringDecoder2.decode(new byte[]{}, 249);
        this.toggleListener = null;
    }

    /**
     * Replaces any earlier listener, since only one is held.
     */
    public void setToggleListener(ToggleListener listener) {
        this.toggleListener = listener;
    }

    /**
     * 通知监听器开关状态
     * @param on 开关状态
     */
    public void notifyToggle(boolean on) {
        // The listener is called without a null check, so setToggleListener must be called first.
        toggleListener.onToggle(on);
    }

}
