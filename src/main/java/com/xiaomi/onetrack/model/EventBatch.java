/*
 * Builds a batch event from a JSON string. The constructor fills the inherited fields, keeps the
 * whole JSON as data, looks up a level, then splits the nested object's event list into one
 * TrackEvent per non-empty entry. Each TrackEvent copies this batch's session id, event id, type
 * and payload, and takes the entry string as its app key. After parsing, the list is removed from
 * the nested object, and events stays null when no list was parsed.
 */
package com.xiaomi.onetrack.model;

import android.text.TextUtils;

import com.xiaomi.onetrack.core.BaseEvent;
import com.xiaomi.onetrack.database.EventDbHelper;
import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import shield.text.codec.internal.core.AdConfig;
import shield.text.codec.internal.core.StringDecoder;

public class EventBatch extends BaseEvent {
    private List<TrackEvent> events = null;
    private static final String placeholder = null;

    public EventBatch(String str, String str2, String str3, String str4) {
        try {
            setAppId(str);
            setEventName(str3);
            setPackageName(str2);
            setTimestamp(System.currentTimeMillis());
            JSONObject jSONObject = new JSONObject(str4);
            // getJSONObject throws when this key is missing or is not an object; the catch below
            // then leaves events null and skips the level lookup.
            JSONObject jSONObject2 = jSONObject.getJSONObject(AdConfig.timer(new byte[]{}, 232));
            setData(jSONObject);
            setLevel(EventDbHelper.getInstance().getLevel(str, str3, StringDecoder.decode(new byte[]{}, 40), 0));
            // Parsing must run before removeEventList, which deletes the array. Because
            // jSONObject2 is the same instance held inside the data set above, the removal also
            // strips the list from the stored data.
            parseEvents(jSONObject2);
            removeEventList(jSONObject2);
        } catch (Exception e) {
            Logger2.error(AdConfig.timer(new byte[]{}, 203), AdConfig.timer(new byte[]{}, 40) + e.toString());
        }
    }

    private void removeEventList(JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        if (jSONObject.has(BaseEvent.Keys.EVENT_LIST)) {
            jSONObject.remove(BaseEvent.Keys.EVENT_LIST);
        }
    }

    public List<TrackEvent> getEvents() {
        return this.events;
    }

    public void parseEvents(JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        try {
            JSONArray optJSONArray = jSONObject.optJSONArray(BaseEvent.Keys.EVENT_LIST);
            // A missing or empty array leaves events untouched. An array whose entries are all
            // empty strings still yields an empty list rather than null.
            if (optJSONArray != null && optJSONArray.length() > 0) {
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < optJSONArray.length(); i++) {
                    String optString = optJSONArray.optString(i);
                    if (!TextUtils.isEmpty(optString)) {
                        // Matching entries get a random UUID appended
                        if (optString.contains(StringDecoder.decode(new byte[]{}, 241)) && !optString.contains(StringDecoder.decode(new byte[]{}, 35))) {
                            // The separator placed before the UUID depends on whether the entry
                            // also contains a third marker. Either way, two identical entries end
                            // up with different app keys.
                            if (optString.contains(AdConfig.timer(new byte[]{}, 155))) {
                                optString = optString + AdConfig.timer(new byte[]{}, 150) + UUID.randomUUID().toString();
                            } else {
                                optString = optString + AdConfig.timer(new byte[]{}, 147) + UUID.randomUUID().toString();
                            }
                        }
                        TrackEvent trackEvent = new TrackEvent();
                        trackEvent.setSessionId(getSessionId());
                        trackEvent.setEventId(getEventId());
                        trackEvent.setType(getType());
                        trackEvent.setPayload(getPayload());
                        trackEvent.setAppKey(optString);
                        arrayList.add(trackEvent);
                    }
                }
                this.events = arrayList;
            }
        } catch (Throwable th) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, 83), StringDecoder.decode(new byte[]{}, 62) + th.getMessage());
        }
    }
}
