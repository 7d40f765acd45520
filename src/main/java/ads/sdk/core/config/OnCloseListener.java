/*
 * Singleton hub that routes ad request events to listeners held in three maps. Config events go to
 * notificationManager, keyed by the request's tag. Per-request events go through findDecoder,
 * which checks tagToFile by request id and falls back to tagToId by tag. Each routing method does
 * nothing when no listener is found. addRequest hands the request to the matching listener's
 * onOpen and then drops only its id entry, so a listener held by tag keeps receiving later events.
 */
package ads.sdk.core.config;

import android.text.TextUtils;

import java.util.HashMap;

import ads.sdk.base.common.log.Logger2;
import ads.sdk.base.common.singleton.BaseSingleton;
import ads.sdk.core.model.AdUnit;
import ads.util.text.codec.impl.TextDecoder;
import ads.util.text.codec.impl.TextDecoder2;

public class OnCloseListener extends BaseSingleton {

    /**
     * Keyed by tag; this class only reads it, in findConfig and onAdFail.
     */
    public final HashMap<String, AdConfig> notificationManager = new HashMap<>();
    public final HashMap<String, StringDecoder2> tagToId = new HashMap<>();

    /**
     * Keyed by request id and checked before tagToId; removeDecoder is its only removal in this
     * class.
     */
    public final HashMap<Integer, StringDecoder2> tagToFile = new HashMap<>();

    public static OnCloseListener getInstance() {
        return (OnCloseListener) getInstance(OnCloseListener.class);
    }

    public void addRequest(AdRequest req) {
        // The log text includes the tag map's size at the time of the call.
        String msgString = TextDecoder.decode(new byte[]{}, 110) + this.tagToId.size();
        Logger2.builder(TextDecoder2.decode(new byte[]{}, 54), msgString);
        StringDecoder2 oldReq = findDecoder(req);
        if (oldReq != null) {
            Logger2.builder(TextDecoder.decode(new byte[]{}, 138), TextDecoder.decode(new byte[]{}, 150));
            oldReq.onOpen(req);
            // Removal happens after onOpen so the listener still sees the request.
            removeDecoder(req);
        }
    }

    public final AdConfig findConfig(AdRequest req) {
        // A null request or an empty tag yields null without touching the map.
        if (req != null && !TextUtils.isEmpty(req.getTag())) {
            return notificationManager.get(req.getTag());
        }
        return null;
    }

    public void onAdLoad(AdRequest req) {
        StringDecoder2 oldReq = findDecoder(req);
        Logger2.builder(TextDecoder.decode(new byte[]{}, 122), TextDecoder2.decode(new byte[]{}, 35));
        if (oldReq != null) {
            Logger2.builder(TextDecoder.decode(new byte[]{}, 253), TextDecoder.decode(new byte[]{}, 243));
            oldReq.onPlay(req);
        }
    }

    public void onAdPlay(AdRequest req) {
        AdConfig config = findConfig(req);
        if (config != null) {
            config.onDestroy(req);
        }
    }

    public void onAdClick(AdRequest req) {
        StringDecoder2 oldReq = findDecoder(req);
        if (oldReq != null) {
            oldReq.onClick(req);
        }
    }

    public void onAdResult(AdRequest req, AppContextHolder error) {
        StringDecoder2 oldReq = findDecoder(req);
        if (oldReq != null) {
            oldReq.onError(req, error);
        }
    }

    // Looks the request up by its id first, then by its tag.
    public final StringDecoder2 findDecoder(AdRequest req) {
        if (req != null) {
            // Example: with id 7 present in tagToFile, its listener wins even if the tag also maps
            // to another one; with id 7 absent, the tag is looked up instead.
            if (this.tagToFile.size() > 0 && this.tagToFile.containsKey(req.getId())) {
                return tagToFile.get(req.getId());
            } else {
                if (this.tagToId.size() > 0 && !TextUtils.isEmpty(req.getTag())) {
                    return tagToId.get(req.getTag());
                }
            }
        }
        return null;
    }

    public void onAdFail(String tag) {
        AdConfig config = notificationManager.get(tag);
        if (config != null) {
            // Takes a raw tag rather than a request, so there is no emptiness check before the
            // lookup.
            config.onHide();
        }
    }

    public void onAdClose(AdRequest req) {
        StringDecoder2 oldReq = findDecoder(req);
        if (oldReq != null) {
            oldReq.onClose(req);
        }
    }

    public final void removeDecoder(AdRequest req) {
        if (req != null) {
            if (this.tagToFile.size() > 0) {
                // Removing an id that is not present leaves the map unchanged.
                this.tagToFile.remove(req.getId());
            }
        }
    }

    public AdUnit getDecoder(String tag) {
        // Delegates to AdManager; none of this class's maps is consulted.
        return AdManager.getInstance().getAdUnit(tag);
    }

    public interface AdConfig {
        void onResult(AdRequest request, AppContextHolder error);

        void onHide();

        void onDestroy(AdRequest request);
    }

    public void onAdError(AdRequest req, AppContextHolder error) {
        AdConfig config = findConfig(req);
        if (config != null) {
            config.onResult(req, error);
        }
    }


    public interface StringDecoder2 {
        void onOpen(AdRequest olde);

        void onPlay(AdRequest newReq);

        void onClick(AdRequest newReq);

        void onClose(AdRequest newReq);

        void onError(AdRequest request, AppContextHolder error);
    }
}
