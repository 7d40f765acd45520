/*
 * Reads typed values from MmkvStore under a decoded prefix joined to the caller's key. It also
 * forwards event tracking, a result listener and the allowed-event list to the EventTracker
 * singleton.
 */
package app.ad.store;

import app.asset.cache.MmkvStore;
import app.asset.cache.StringDecoder;
import app.asset.cache.TextDecoder;

import java.util.ArrayList;
import java.util.HashMap;

public class PrefsStore {
    public static PrefsStore instance;

    /**
     * The instance is created lazily on the first call, and that same instance is returned
     * afterwards.
     */
    public static PrefsStore getInstance() {
        if (instance == null)
            instance = new PrefsStore();
        return instance;
    }

    public boolean getBooleanValue(String key) {
        return MmkvStore.getBoolean(StringDecoder.decode(new byte[]{}, 241) + key, false);
    }

    public long getLongValue(String key) {
        // Returns -1 when nothing is stored under the prefixed key, while the int getters fall
        // back to 0.
        return MmkvStore.getLong(StringDecoder.decode(new byte[]{}, 115) + key, -1L);
    }

    public int getIntValue(String key) {
        return MmkvStore.getInt(StringDecoder.decode(new byte[]{}, 131) + key, 0);
    }

    public void putMap(String event, HashMap<String, String> params) {
        EventTracker.getInstance().trackEvent(event, params);
    }

    public int getAdCount(String pos) {
        return MmkvStore.getInt(TextDecoder.decode(new byte[]{}, 244) + pos, 0);
    }

    public void registerMapCallback(MapCallback callback) {
        EventTracker.getInstance().setListener(callback);
    }

    public void saveList(ArrayList<String> events) {
        EventTracker.getInstance().setAllowedEvents(events);
    }

    /**
     * Callback type handed to EventTracker through registerMapCallback; it receives an event name
     * and its parameters.
     */
    public interface MapCallback {
        void onResult(String event, HashMap<String, String> params);
    }
}
