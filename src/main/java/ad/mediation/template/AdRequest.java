/*
 * Loads a splash ad through the Xiaomi mediation SDK on a host activity and forwards the SDK's
 * callbacks to a listener. getInstance returns one shared object, and each load overwrites its
 * listener, unitId and container, so only the latest request's state is kept. Control runs from
 * load to loadSplash, which finds an activity, builds the ad config and attaches a full-size
 * container. The SDK callbacks then report to the listener or send an event, and each ending
 * outcome calls finish to release the listener and detach the container.
 */
package ad.mediation.template;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;
import ads.config.AdHost;
import app.ads.core.base.AdManager;
import app.ads.sdk.ActivityHolder;
import app.asset.cache.Logger2;
import app.asset.cache.ViewUtils;

public class AdRequest {
    /**
     * Prefix put in front of every log message this class writes.
     */
    public String tag = StringDecoder.decode(new byte[]{}, 84);
    public ads.config.AdRequest listener;
    public String unitId;
    public FrameLayout container;
    public static AdRequest instance;

    public static AdRequest getInstance() {
        if (instance == null) {
            instance = new AdRequest();
        }
        return instance;
    }

    /**
     * The listener is stored before loading because the failure branch in loadSplash and every SDK
     * callback read the field, not a parameter. With no host, the activity comes from
     * ActivityHolder and the layout from AdManager.
     */
    public void load(ads.config.AdRequest advertListener) {
        listener = advertListener;
        String id = advertListener.getSlotId();
        loadSplash(id, null);
    }

    public void load(ads.config.AdRequest advertListener, AdHost adHost) {
        listener = advertListener;
        loadSplash(advertListener.getSlotId(), adHost);
    }

    public void showAd(ads.config.AdRequest adListener) {

    }


    /**
     * Uses the host's activity if a host is given, otherwise ActivityHolder's. Without an activity
     * it reports an error and finishes before any SDK object is created.
     */
    public final void loadSplash(String unitId, AdHost adHost) {
        Activity activity = null;
        if (adHost != null) {
            activity = adHost.getActivity();
        } else {
            activity = ActivityHolder.getInstance().getActivity();
        }
        if (activity == null) {
            if (listener != null) {
                listener.reportError(StringDecoder2.decode(new byte[]{}, 110), StringDecoder.decode(new byte[]{}, 87), "", "");
            } else {
                // this.unitId is assigned only further down, so this event carries the id left by
                // an earlier load, or null on the first one.
                ads.config.AdRequest.sendRequest(this.unitId, ads.config.AdRequest.PluginListener.ERROR, StringDecoder2.decode(new byte[]{}, 145));
            }
            finish();
            return;
        }

        this.unitId = unitId;
        String log1 = tag + StringDecoder2.decode(new byte[]{}, 31) + this.unitId;
        Logger2.info(StringDecoder2.decode(new byte[]{}, 92), log1);

        MMAdSplash adSplash = new MMAdSplash(activity, this.unitId);

        // Requests a 1080 by 1920 image, allows deep links and sets a splash timeout of 6000.
        MMAdConfig mAdConfig = new MMAdConfig();
        mAdConfig.imageHeight = 1920;
        mAdConfig.imageWidth = 1080;
        mAdConfig.supportDeeplink = true;
        mAdConfig.splashAdTimeOut = 6000;
        mAdConfig.setSplashActivity(activity);

        // A new container is made on each call, and finish removes whichever container the field
        // holds at that time.
        container = new FrameLayout(activity);
        try {
            if (adHost != null) {
                adHost.addADView(container, "splash");
            } else {
                // -1 for both width and height is MATCH_PARENT, so the container fills the
                // "splash" layout.
                AdManager.getInstance().getLayout("splash").addView(container, new ViewGroup.LayoutParams(-1, -1));
            }
            mAdConfig.setSplashContainer(container);
            // As an ARGB color int, -1 is 0xFFFFFFFF, which is opaque white.
            mAdConfig.sloganColor = -1;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        String log2 = tag + StringDecoder.decode(new byte[]{}, 203);
        Logger2.debug(StringDecoder2.decode(new byte[]{}, 24), log2);

        // Each callback goes to the listener if one is set, otherwise it is reported as an event
        adSplash.load(mAdConfig, new MMAdSplash.SplashAdInteractionListener() {
            // Dismissal and skip end the request the same way: the listener gets onAdClose, then
            // finish runs.
            @Override
            public void onAdDismissed() {
                String log1 = tagOf(AdRequest.this) + StringDecoder.decode(new byte[]{}, 38);
                Logger2.debug(StringDecoder2.decode(new byte[]{}, 97), log1);
                if (listenerOf(AdRequest.this) != null) {
                    listenerOf(AdRequest.this).onAdClose();
                }
                finishOf(AdRequest.this);
            }

            // A show counts as complete at once, because onAdShow and onShowComplete are called
            // back to back.
            @Override
            public void onAdShow() {
                String log1 = tagOf(AdRequest.this) + StringDecoder.decode(new byte[]{}, 212);
                Logger2.debug(StringDecoder.decode(new byte[]{}, 212), log1);
                if (listenerOf(AdRequest.this) != null) {
                    listenerOf(AdRequest.this).onAdShow();
                    listenerOf(AdRequest.this).onShowComplete();
                } else {
                    ads.config.AdRequest.sendRequest(unitIdOf(AdRequest.this), ads.config.AdRequest.PluginListener.ACTION, StringDecoder.decode(new byte[]{}, 232));
                }
            }

            @Override
            public void onAdSkip() {
                String log1 = tagOf(AdRequest.this) + StringDecoder.decode(new byte[]{}, 65);
                Logger2.debug(StringDecoder.decode(new byte[]{}, 117), log1);
                if (listenerOf(AdRequest.this) != null) {
                    listenerOf(AdRequest.this).onAdClose();
                }
                finishOf(AdRequest.this);
            }

            // A click does not finish the request, and the ad stays until it is dismissed, skipped
            // or fails.
            @Override
            public void onAdClicked() {
                String log1 = tagOf(AdRequest.this) + StringDecoder.decode(new byte[]{}, 38);
                Logger2.debug(StringDecoder2.decode(new byte[]{}, 47), log1);
                if (listenerOf(AdRequest.this) != null) {
                    listenerOf(AdRequest.this).onAdClick();
                }
            }

            @Override
            public void onError(MMAdError mmAdError) {
                String log2 = tagOf(AdRequest.this) + StringDecoder2.decode(new byte[]{}, 46)
                        + mmAdError.errorCode + StringDecoder.decode(new byte[]{}, 26)
                        + mmAdError.externalErrorCode + StringDecoder2.decode(new byte[]{}, 222)
                        + mmAdError.errorMessage;
                Logger2.debug(StringDecoder.decode(new byte[]{}, 131), log2);

                // The listener gets errorCode as the code, plus a message that joins
                // externalErrorCode and errorMessage. Without a listener, only a fixed event is
                // sent and the SDK's codes are not passed on.
                if (listenerOf(AdRequest.this) != null) {
                    String code = String.valueOf(mmAdError.errorCode);
                    String message = StringDecoder2.decode(new byte[]{}, 157) + mmAdError.externalErrorCode
                            + StringDecoder2.decode(new byte[]{}, 136) + mmAdError.errorMessage;
                    listenerOf(AdRequest.this).reportError(StringDecoder.decode(new byte[]{}, 3), "", code, message);
                } else {
                    ads.config.AdRequest.sendRequest(unitIdOf(AdRequest.this), ads.config.AdRequest.PluginListener.ERROR, StringDecoder.decode(new byte[]{}, 22));
                }
                // Every ending callback leads to finish, so the container is detached after any
                // outcome.
                finishOf(AdRequest.this);
            }
        });
    }

    // Releases the listener, or reports the close, and detaches the splash container
    public final void finish() {
        // finish also runs from the no-activity branch, where container may still be null or left
        // over from an earlier load.
        if (listener != null) {
            listener.release();
        }
        ViewUtils.removeFromParent(container);
    }

    /**
     * These static accessors let the anonymous callback reach this instance's state through
     * AdRequest.this.
     */
    public static void finishOf(AdRequest request) {
        request.finish();
    }

    public static String tagOf(AdRequest request) {
        return request.tag;
    }

    public static ads.config.AdRequest listenerOf(AdRequest request) {
        return request.listener;
    }

    public static String unitIdOf(AdRequest request) {
        return request.unitId;
    }
}
