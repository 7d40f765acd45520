/*
 * Holds one ad event record in two forms: typed fields and a string-keyed params map that toString
 * turns into JSON. Either constructor fills both forms, then calls buildInstance, which computes
 * the message text from remoteViews, requestType and context and writes it into params. The
 * getters only read fields, and several pairs return the same field under two names, such as
 * getAdId and getNotificationManager.
 */
package app.deeplink.lifecycle;

import ads.config.AdRequest;
import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AdConfig {
    public String notificationManager;
    public int tagToId;
    public String tagToFile;
    public String builder;
    /**
     * Starts at 1. The map constructor overwrites it from the map, and the other constructor sets
     * 0 when isNative is true and 1 otherwise.
     */
    public int flag = 1;

    public String getNotification() {
        return notification;
    }

    public String notification;
    /**
     * No constructor input supplies this value. buildInstance computes it, setInstance can replace
     * it, and getMessage returns it.
     */
    public String instance;
    public String context;
    public int remoteViews;
    public int iconResId;
    public int requestType;
    public String url;
    /**
     * The map constructor replaces this default map with the caller's map, so the "message" entry
     * that buildInstance adds lands in that caller-owned map.
     */
    public Map<String, Object> params = new HashMap();

    /**
     * Each value is looked up under a decoded key. Integer entries are unboxed, so a missing or
     * non-Integer entry throws NullPointerException or ClassCastException before buildInstance
     * runs. String entries may be absent and stay null.
     */
    public AdConfig(Map<String, Object> params) {
        this.params = params;
        this.notificationManager = (String) params.get(StringDecoder2.decode(new byte[]{}, 207));
        this.tagToId = ((Integer) this.params.get(StringDecoder.decode(new byte[]{}, 247))).intValue();
        this.tagToFile = (String) this.params.get(StringDecoder2.decode(new byte[]{}, 202));
        this.builder = (String) this.params.get(StringDecoder.decode(new byte[]{}, 40));
        this.notification = (String) this.params.get(StringDecoder2.decode(new byte[]{}, 80));
        this.context = (String) this.params.get(StringDecoder2.decode(new byte[]{}, 3));
        this.remoteViews = ((Integer) this.params.get(StringDecoder2.decode(new byte[]{}, 251))).intValue();
        this.iconResId = ((Integer) this.params.get(StringDecoder2.decode(new byte[]{}, 203))).intValue();
        this.requestType = ((Integer) this.params.get(StringDecoder2.decode(new byte[]{}, 222))).intValue();
        this.url = (String) this.params.get(StringDecoder2.decode(new byte[]{}, 208));
        this.flag = ((Integer) this.params.get(StringDecoder.decode(new byte[]{}, 55))).intValue();
        buildInstance();
    }

    /**
     * Besides setting the fields, this copies each value into params under a readable key, so
     * toString can report them. For example, remoteViews 0 becomes "errorCode":0 and isNative true
     * becomes "flag":0.
     */
    public AdConfig(String notificationManager, int tagToId, String tagToFile, String builder, String notification, String context, int remoteViews, int iconResId, int requestType, String url, boolean isNative) {
        this.notificationManager = notificationManager;
        this.tagToId = tagToId;
        this.tagToFile = tagToFile;
        this.builder = builder;
        this.notification = notification;
        this.context = context;
        this.remoteViews = remoteViews;
        this.iconResId = iconResId;
        this.requestType = requestType;
        this.url = url;
        this.flag = isNative ? 0 : 1;
        // The keys follow the getter aliases: notificationManager is adId, tagToFile is adName,
        // builder is placement, notification is state, context is adType, remoteViews is
        // errorCode, iconResId is count, requestType is eventType and url is extra.
        this.params.put("adId", notificationManager);
        this.params.put("id", Integer.valueOf(tagToId));
        this.params.put("adName", tagToFile);
        this.params.put("placement", builder);
        this.params.put("state", notification);
        this.params.put("adType", context);
        this.params.put("errorCode", Integer.valueOf(remoteViews));
        this.params.put("count", Integer.valueOf(iconResId));
        this.params.put("eventType", Integer.valueOf(requestType));
        this.params.put("extra", url);
        this.params.put("flag", Integer.valueOf(this.flag));
        // Runs last because it reads remoteViews, requestType and context, which must already be
        // set.
        buildInstance();
    }

    @Override
    public String toString() {
        // The JSON reflects params as they stood after construction, including "message".
        return new JSONObject(this.params).toString();
    }

    public int getTagToId() {
        return this.tagToId;
    }

    public String getNotificationManager() {
        return this.notificationManager;
    }

    public String getUrl() {
        return this.url;
    }

    public int getIconResId() {
        return this.iconResId;
    }

    // Derives the instance value from the request type and context, then stores it in params
    public void buildInstance() {
        // The message is built only when the errorCode value is 0. Otherwise instance stays at its
        // current value, which is null right after construction.
        if (this.remoteViews == 0) {
            // Picks the base text from requestType: one decoded string for AdRequest.TYPE_DEFAULT
            // and another for any other type.
            if (this.requestType == AdRequest.TYPE_DEFAULT) {
                this.instance = StringDecoder2.decode(new byte[]{}, 117);
            } else {
                this.instance = StringDecoder2.decode(new byte[]{}, 186);
            }
            // Compares context against decoded names in order, and the first match wraps the base
            // with its own prefix and suffix. With no match, the base is kept unwrapped. context
            // must be non-null here or equals throws NullPointerException.
            if (this.context.equals(StringDecoder2.decode(new byte[]{}, 117))) {
                this.instance = StringDecoder.decode(new byte[]{}, 17) + this.instance + StringDecoder2.decode(new byte[]{}, 202);
            } else if (this.context.equals(StringDecoder.decode(new byte[]{}, 250))) {
                this.instance = StringDecoder.decode(new byte[]{}, 167) + this.instance + StringDecoder2.decode(new byte[]{}, 37);
            } else if (this.context.equals(StringDecoder2.decode(new byte[]{}, 251))) {
                this.instance = StringDecoder2.decode(new byte[]{}, 212) + this.instance + StringDecoder.decode(new byte[]{}, 131);
            } else if (this.context.equals(StringDecoder2.decode(new byte[]{}, 153))) {
                this.instance = StringDecoder2.decode(new byte[]{}, 123) + this.instance + StringDecoder2.decode(new byte[]{}, 53);
            } else if (this.context.equals(StringDecoder2.decode(new byte[]{}, 19))) {
                this.instance = StringDecoder.decode(new byte[]{}, 22) + this.instance + StringDecoder.decode(new byte[]{}, 226);
            } else if (this.context.equals(StringDecoder.decode(new byte[]{}, 229))) {
                this.instance = StringDecoder.decode(new byte[]{}, 159) + this.instance + StringDecoder2.decode(new byte[]{}, 73);
            } else if (this.context.equals(StringDecoder2.decode(new byte[]{}, 120))) {
                this.instance = StringDecoder2.decode(new byte[]{}, 121) + this.instance + StringDecoder.decode(new byte[]{}, 100);
            } else if (this.context.equals(StringDecoder.decode(new byte[]{}, 248))) {
                this.instance = StringDecoder.decode(new byte[]{}, 173) + this.instance + StringDecoder.decode(new byte[]{}, 246);
            } else if (this.context.equals(StringDecoder2.decode(new byte[]{}, 5))) {
                this.instance = StringDecoder.decode(new byte[]{}, 145) + this.instance + StringDecoder2.decode(new byte[]{}, 99);
            } else if (this.context.equals(StringDecoder2.decode(new byte[]{}, 200))) {
                this.instance = StringDecoder2.decode(new byte[]{}, 157) + this.instance + StringDecoder2.decode(new byte[]{}, 223);
            } else if (this.context.equals(StringDecoder2.decode(new byte[]{}, 233))) {
                this.instance = StringDecoder2.decode(new byte[]{}, 140) + this.instance + StringDecoder.decode(new byte[]{}, 29);
            }
        }
        // Runs on every path, so params always gains a "message" entry, even a null one.
        this.params.put("message", this.instance);
    }

    public int getRemoteViews() {
        return this.remoteViews;
    }

    public String getBuilder() {
        return this.builder;
    }

    /**
     * Changes what getMessage returns but not params, so toString keeps the message computed at
     * construction.
     */
    public void setInstance(String instance) {
        this.instance = instance;
    }

    public int getFlag() {
        return this.flag;
    }

    public String getContext() {
        return this.context;
    }

    public String getTagToFile() {
        return this.tagToFile;
    }

    /**
     * From here down, the getters are aliases that read the same fields as the earlier getters
     * under the params key names.
     */
    public String getAdId() {
        return this.notificationManager;
    }

    public String getAdName() {
        return this.tagToFile;
    }

    public String getPlacement() {
        return this.builder;
    }

    public String getState() {
        return this.notification;
    }

    public String getAdType() {
        return this.context;
    }

    public int getErrorCode() {
        return this.remoteViews;
    }

    public int getCount() {
        return this.iconResId;
    }

    public int getEventType() {
        return this.requestType;
    }

    public String getExtra() {
        return this.url;
    }

    public String getMessage() {
        return this.instance;
    }
}
