/*
 * Holds one tracked event's fields through plain getters and setters, with isValid as the only
 * logic. sessionId, eventId and payload start as empty strings, appKey starts as null, and type,
 * timestamp and retryCount start at zero.
 */
package com.xiaomi.onetrack.model;

import android.text.TextUtils;

import app.asset.cache.Logger2;

import app.asset.cache.AdConfig;

public class TrackEvent {
    /**
     * These are the possible values for type; a new instance starts at TYPE_NORMAL because the int
     * field defaults to 0.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_REALTIME = 1;
    public static final int TYPE_IMMEDIATE = 2;
    
    private String sessionId = "";
    private String appKey;
    private String eventId = "";
    private String payload = "";
    private int type;
    private long timestamp;
    private int retryCount = 0;
    private static final String placeholder = null;;

    public String getEventId() {
        return eventId;
    }

    public int getType() {
        return type;
    }

    public String getAppKey() {
        return appKey;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getPayload() {
        return payload;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * Requires the app key, session id and payload to be non-empty. TextUtils.isEmpty counts null
     * as empty, so a null passed to a setter fails the check. eventId, type and timestamp are not
     * checked, so an event with an empty event id can still pass.
     */
    public boolean isValid() {
        try {
            return (!TextUtils.isEmpty(appKey)
                    && !TextUtils.isEmpty(sessionId)
                    && !TextUtils.isEmpty(payload));
        } catch (Exception e) {
            Logger2.debug(AdConfig.decode(new byte[]{}, 6), AdConfig.decode(new byte[]{}, 183) + e.getMessage());
        }
        return false;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
