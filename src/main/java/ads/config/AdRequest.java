package ads.config;

import java.util.HashMap;

import org.json.JSONObject;

import ads.layout.AdViewBase;
import app.bitmap.loader.RemoteConfigLoader;

/**
 * One ad request: the string parameters the ad configuration gives a position (keys "id", "type", "source",
 * "slotId", "placement", "title", "position", "template", "expanded", ...) and the state the loaders report into.
 * Every state change and event goes to {@link #listener}, which the ad hub sets to pass results on to the game.
 */
public class AdRequest {
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_LOADED = 2;
    public static final int STATE_LOAD_FAILED = 3;
    public static final int STATE_OPENING = 4;
    public static final int STATE_CLOSED = 5;
    public static final int EVENT_SHOWN = 10;
    public static final int EVENT_CLICKED = 11;
    public static final int EVENT_OPEN_SUCCESS = 12;
    public static final int EVENT_OPEN_FAILED = 13;
    public static final int TYPE_DEFAULT = 0;

    /** Kind of event reported for a position that has no request ({@link #sendRequest}). */
    public enum PluginListener { ERROR, ACTION }

    /** Receives every state change (a STATE_* value) and event (an EVENT_* value) of every request. */
    public interface Listener {
        void onEvent(AdRequest request, int event);
    }

    /** Native and template requests hand their loaded data to this listener. */
    public interface NativeListener {
        void onLoadFailed(String code, String message);

        void onLoaded(AdViewBase data);
    }

    public interface RefreshCallback {
        void onRefresh();
    }

    public interface DestroyListener {
        void onDestroy();
    }

    public static Listener listener;

    public HashMap<String, String> params = new HashMap<>();
    public int status = STATE_IDLE;
    public boolean hidden;
    /** The ad has been reported shown / its opening reported done (each is reported once). */
    public boolean shown;
    public boolean completed;
    public String errorMessage = "";
    public NativeListener nativeListener;
    public RefreshCallback refreshCallback;
    public DestroyListener destroyListener;

    public AdRequest() {
    }

    public AdRequest(HashMap<String, String> params) {
        setParams(params);
    }

    /** Reads the parameters from a JSON object; true if they name an id. */
    public boolean load(String json) {
        params.putAll(RemoteConfigLoader.parseJsonMap(json));
        return getId() != -1;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    /** Adds the given parameters to this request's, replacing those of the same key. */
    public void setParams(HashMap<String, String> values) {
        if (values != null) {
            params.putAll(values);
        }
    }

    /** The parameter's value, "" when absent. */
    public String getValue(String key) {
        String value = params.get(key);
        return value == null ? "" : value;
    }

    public void putParam(String key, String value) {
        params.put(key, value);
    }

    public int getTimeoutValue(String key) {
        return getInt(key, 0);
    }

    private int getInt(String key, int absent) {
        try {
            return Integer.parseInt(getValue(key).trim());
        } catch (NumberFormatException e) {
            return absent;
        }
    }

    /** The request's id; -1 for a request the hub does not track. */
    public int getId() {
        return getInt("id", -1);
    }

    /** The ad type: banner, plaque, plaqueVideo, video, splash, msg, yuans, natBanner, natPlaque, natSplash. */
    public String getType() {
        return getValue("type");
    }

    /** The name of the ad source (AdSource plugin) that serves the request. */
    public String getSource() {
        return getValue("source");
    }

    /** The SDK's tag id for this position. */
    public String getSlotId() {
        return getValue("slotId");
    }

    /** The position name the game opens. */
    public String getPlacement() {
        return getValue("placement");
    }

    public String getTitle() {
        return getValue("title");
    }

    /** Banner position: below 100 at the bottom, else at the top with an offset of position - 100. */
    public int getPosition() {
        return getInt("position", 0);
    }

    public int getTemplate() {
        return getInt("template", 0);
    }

    public boolean isExpanded() {
        return Boolean.parseBoolean(getValue("expanded"));
    }

    public boolean isVideo() {
        return getType().toLowerCase().contains("video");
    }

    public String getDetail() {
        return new JSONObject(params).toString();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        if (listener != null) {
            listener.onEvent(this, status);
        }
    }

    public void markLoading() {
        setStatus(STATE_LOADING);
    }

    public void markOpening() {
        setStatus(STATE_OPENING);
    }

    public void resetState() {
        hidden = false;
    }

    public void hide() {
        hidden = true;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setListener(NativeListener nativeListener) {
        this.nativeListener = nativeListener;
    }

    public void setRefreshCallback(RefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    public void setDestroyListener(DestroyListener destroyListener) {
        this.destroyListener = destroyListener;
    }

    /** The SDK has answered the load (with an ad or not). */
    public void onAdLoad() {
    }

    public void notifyLoaded() {
        setStatus(STATE_LOADED);
    }

    /** A native or template ad has loaded: its data goes to the native listener. */
    public void notifyLoaded(AdViewBase data) {
        notifyLoaded();
        if (nativeListener != null) {
            nativeListener.onLoaded(data);
        }
    }

    public void reportError(String code, String message) {
        reportError(code, message, "", "");
    }

    /** A failure: while loading the load fails, else the opening fails and the request closes. */
    public void reportError(String code, String message, String sdkCode, String sdkMessage) {
        errorMessage = message;
        if (status == STATE_LOADING) {
            setStatus(STATE_LOAD_FAILED);
            if (nativeListener != null) {
                nativeListener.onLoadFailed(code, message);
            }
        } else if (status != STATE_CLOSED) {
            if (listener != null) {
                listener.onEvent(this, EVENT_OPEN_FAILED);
            }
            onAdClose();
        }
    }

    /** The ad is on screen. */
    public void onAdShow() {
        if (!shown && listener != null) {
            shown = true;
            listener.onEvent(this, EVENT_SHOWN);
        }
    }

    /** The ad has done its part (shown, video watched and rewarded): the opening succeeded. */
    public void onShowComplete() {
        if (status != STATE_CLOSED && !completed && listener != null) {
            completed = true;
            listener.onEvent(this, EVENT_OPEN_SUCCESS);
        }
    }

    public void onAdClick() {
        if (listener != null) {
            listener.onEvent(this, EVENT_CLICKED);
        }
    }

    public void onAdClose() {
        if (status != STATE_CLOSED) {
            setStatus(STATE_CLOSED);
        }
    }

    /** Frees what the loader keeps for this request (the SDK ad object). */
    public void release() {
        DestroyListener destroy = destroyListener;
        destroyListener = null;
        if (destroy != null) {
            destroy.onDestroy();
        }
    }

    /** Reports an event for a position that no tracked request stands for. */
    public static void sendRequest(String placement, PluginListener kind, String detail) {
        AdRequest request = new AdRequest();
        request.putParam("placement", placement);
        if (kind == PluginListener.ERROR) {
            request.reportError("", detail);
        } else {
            request.onShowComplete();
        }
    }
}
