/*
 * Counts events in persistent key-value storage and can forward them to one listener. trackEvent
 * is the entry point: for one specific event key with non-null data it bumps a counter named by
 * one map entry, then bumps a second counter unless a value entry is empty or equals a fixed
 * decoded string. It then notifies the listener only if setAllowedEvents has listed that key and
 * setListener has set a listener. The singleton, the allowed list and the listener are shared
 * mutable fields.
 */
package app.ad.store;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import app.asset.cache.Logger2;
import app.asset.cache.MmkvStore;
import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;

public class EventTracker {
    public static EventTracker instance;
    public ArrayList<String> allowedEvents;
    public PrefsStore.MapCallback listener;

    public static EventTracker getInstance() {
        if (instance == null) {
            instance = new EventTracker();
        }
        return instance;
    }

    public void setAllowedEvents(ArrayList<String> events) {
        Logger2.log(StringDecoder2.decode(new byte[]{}, 91), StringDecoder2.decode(new byte[]{}, 75) + events);

        // Null or empty lists are ignored, so an earlier non-empty list stays in effect and cannot
        // be cleared through this method.
        if (events != null && events.size() > 0) {
            this.allowedEvents = events;
        }
    }

    public final void recordEvent(HashMap<String, String> params) {
        Logger2.log(StringDecoder.decode(new byte[]{}, 212), StringDecoder.decode(new byte[]{}, 86) + params);

        String paramName = params.get(StringDecoder2.decode(new byte[]{}, 4));
        String paramValue = params.get(StringDecoder.decode(new byte[]{}, 91));
        // A null or empty value, or one equal to the fixed decoded string, skips the counter
        // update entirely.
        if (TextUtils.isEmpty(paramValue) || StringDecoder.decode(new byte[]{}, 146).equals(paramValue)) {
            return;
        }

        // Increment and store event counter
        int totalCount = MmkvStore.getInt(StringDecoder.decode(new byte[]{}, 48) + paramName, 0) + 1;
        // A missing counter reads as 0, so the first event stores 1 and a stored 4 becomes 5.
        MmkvStore.putInt(StringDecoder.decode(new byte[]{}, 3) + paramName, totalCount);
    }

    public void trackEvent(String eventKey, HashMap<String, String> data) {
        Logger2.log(StringDecoder.decode(new byte[]{}, 130), StringDecoder2.decode(new byte[]{}, 179) + eventKey + StringDecoder.decode(new byte[]{}, 156) + data);

        if (StringDecoder2.decode(new byte[]{}, 87).equals(eventKey) && data != null) {
            incrementCount(data);
            recordEvent(data);
            // The listener is called only after both counter updates, and only for keys in the
            // allowed list; with no list set nothing is forwarded.
            if (allowedEvents != null && allowedEvents.contains(eventKey) && this.listener != null) {
                this.listener.onResult(eventKey, data);
            }
        }
    }

    public void setListener(PrefsStore.MapCallback resultListener) {
        Logger2.log(StringDecoder2.decode(new byte[]{}, 62), StringDecoder.decode(new byte[]{}, 113) + resultListener);
        // A null argument is ignored, keeping any listener set earlier.
        if (resultListener != null) {
            this.listener = resultListener;
        }
    }

    public final void incrementCount(HashMap<String, String> params) {
        Logger2.log(StringDecoder.decode(new byte[]{}, 110), StringDecoder2.decode(new byte[]{}, 180) + params);

        String paramName = params.get(StringDecoder.decode(new byte[]{}, 113));

        // Read the counter, increment it and store the result
        int totalCount = MmkvStore.getInt(StringDecoder2.decode(new byte[]{}, 63) + paramName, 0) + 1;
        // Unlike recordEvent there is no value check; if the name entry is absent, string
        // concatenation appends the text null, so all such events share one counter.
        MmkvStore.putInt(StringDecoder2.decode(new byte[]{}, 136) + paramName, totalCount);
    }
}
