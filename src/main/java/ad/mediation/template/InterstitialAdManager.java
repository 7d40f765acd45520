/*
 * Drives full-screen interstitial ads from the mediation SDK for AdRequest objects. loadAd builds
 * a config that depends on screen orientation, loads an ad and caches it in interstitialAds under
 * the request id. showAd later looks up that cached ad, attaches an interaction listener and shows
 * it on the host activity. The cache is the shared state: a successful load adds to it, while
 * render failure, close, reloadAd and destroyAd remove entries and call onDestroy. The adShown
 * flag links the show and close callbacks, so completion is reported only after the ad was
 * actually shown.
 */
package ad.mediation.template;

import android.app.Activity;
import android.util.SparseArray;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import ads.config.AdHost;
import ads.config.AdRequest;
import com.google.extra.config.ConfigEvtevel;
import app.ads.sdk.ActivityHolder;
import app.asset.cache.Logger2;
import app.asset.cache.MainThread;
import app.asset.cache.StringDecoder2;
import app.asset.cache.StringDecoder;

public class InterstitialAdManager {
    // set once the ad has been shown; a later close then triggers a reload
    public boolean adShown;
    /**
     * Loaded ads are keyed by AdRequest.getId(). Each path that removes an entry also calls
     * onDestroy on that ad.
     */
    public SparseArray<MMFullScreenInterstitialAd> interstitialAds = new SparseArray<>();

    /**
     * Starts an asynchronous load. The outcome arrives only through the listener, which either
     * reports an error or caches the ad and notifies the request.
     */
    public void loadAd(final AdRequest request) {
        Logger2.debug(StringDecoder2.decode(new byte[]{}, 254),                                                                StringDecoder2.decode(new byte[]{}, 165) + request.getId());

        Activity activity = ActivityHolder.getInstance().getActivity();
        // Without a current activity the config cannot get an insert activity, so the request is
        // failed at once and no SDK object is created.
        if (activity == null) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 201), StringDecoder2.decode(new byte[]{}, 44));
            request.reportError(StringDecoder2.decode(new byte[]{}, 104), StringDecoder.decode(new byte[]{}, 161), "", "");
            return;
        }

        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.setInsertActivity(activity);
        // Any orientation value other than 0 picks the vertical layout with 1080 by 1920 image and
        // view sizes. A value of 0 picks the same sizes swapped to 1920 by 1080.
        boolean bannerIsPortrait = ConfigEvtevel.getInstance().getScreenOrientation() != 0;
        if (bannerIsPortrait) {
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            adConfig.imageWidth = 1080;
            adConfig.imageHeight = 1920;
            adConfig.viewWidth = 1080;
            adConfig.viewHeight = 1920;
        } else {
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            adConfig.imageWidth = 1920;
            adConfig.imageHeight = 1080;
            adConfig.viewWidth = 1920;
            adConfig.viewHeight = 1080;
        }

        MMAdFullScreenInterstitial ad = new MMAdFullScreenInterstitial(ActivityHolder.getInstance().getApplication(), request.getSlotId());
        // onCreate is invoked on the loader before the load is requested.
        ad.onCreate();
        ad.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {


            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError e) {
                Logger2.debug(StringDecoder2.decode(new byte[]{}, 89),                                                                StringDecoder.decode(new byte[]{}, 232) + e.errorCode + StringDecoder2.decode(new byte[]{}, 255) + e.toString() + StringDecoder2.decode(new byte[]{}, 112) + e.errorMessage);
                // The error is forwarded with the SDK error code as a string and a detail text
                // that joins the external code and the message.
                request.reportError(StringDecoder.decode(new byte[]{}, 217), "", String.valueOf(e.errorCode), StringDecoder2.decode(new byte[]{}, 191) + e.externalErrorCode + StringDecoder.decode(new byte[]{}, 119) + e.errorMessage);
            }

            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd interstitialAd) {
                Logger2.debug(StringDecoder.decode(new byte[]{}, 248),                                                                StringDecoder2.decode(new byte[]{}, 209) + request.getId());
                // The ad is cached before the request is notified, so a show started from those
                // notifications can find it. put replaces any ad already stored under the same id.
                getAdCache(InterstitialAdManager.this).put(request.getId(), interstitialAd);
                request.onAdLoad();
                request.notifyLoaded();
            }
        });
    }

    /**
     * No new load is started here: the request is told the ad closed, and any cached ad for its id
     * is removed and destroyed. A null request does nothing.
     */
    public void reloadAd(AdRequest request) {
        if (request != null) {
            request.onAdClose();
            MMFullScreenInterstitialAd ad = interstitialAds.get(request.getId());
            if (ad != null) {
                interstitialAds.remove(request.getId());
                ad.onDestroy();
            }
        }
    }

    public void showAd(final AdRequest request, AdHost host) {
        Logger2.debug(StringDecoder.decode(new byte[]{}, 253), StringDecoder.decode(new byte[]{},                                                                248) + request.getId());

        final MMFullScreenInterstitialAd ad = this.interstitialAds.get(request.getId());
        if (host.getActivity() == null) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, 34), StringDecoder.decode(new byte[]{}, 202));
            request.reportError(StringDecoder2.decode(new byte[]{}, 140), StringDecoder2.decode(new byte[]{}, 75), "", "");
            return;
        }

        if (ad != null && host.getActivity() != null) {
            // Cleared before the listener is attached, so onShowComplete in onAdClosed fires only
            // if onAdShown ran for this showing.
            this.adShown = false;

            ad.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {

                @Override
                public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                    Logger2.debug(StringDecoder.decode(new byte[]{}, 108), StringDecoder.decode(new byte[]{}, 183));
                }

                @Override
                public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                    Logger2.debug(StringDecoder2.decode(new byte[]{}, 63), StringDecoder.decode(new byte[]{}, 8));
                }

                @Override
                public void onAdShown(MMFullScreenInterstitialAd interstitialAd) {
                    Logger2.debug(StringDecoder2.decode(new byte[]{}, 245),                                                                                            StringDecoder2.decode(new byte[]{}, 160) + request.getId());
                    setReloadOnClose(InterstitialAdManager.this, true);
                    request.onAdShow();
                }

                @Override
                public void onAdRenderFail(MMFullScreenInterstitialAd interstitialAd, int code, String message) {
                    Logger2.debug(StringDecoder.decode(new byte[]{}, 65),                                                                                          StringDecoder.decode(new byte[]{}, 0) + code + StringDecoder2.decode(new byte[]{}, 26) + message);
                    request.reportError(StringDecoder.decode(new byte[]{}, 9), "", String.valueOf(code), message);
                    // A failed render also drops and destroys the ad, so a later showAd for this
                    // id takes the not-loaded branch until loadAd succeeds again.
                    getAdCache(InterstitialAdManager.this).remove(request.getId());
                    interstitialAd.onDestroy();
                }

                @Override
                public void onAdClosed(MMFullScreenInterstitialAd interstitialAd) {
                    Logger2.debug(StringDecoder2.decode(new byte[]{}, 65),                                                                                            StringDecoder.decode(new byte[]{}, 213));
                    // Completion is reported only when onAdShown set the flag. onAdClose is
                    // reported either way, and then the ad leaves the cache and is destroyed.
                    if (isReloadOnClose(InterstitialAdManager.this)) {
                        request.onShowComplete();
                    }
                    request.onAdClose();
                    getAdCache(InterstitialAdManager.this).remove(request.getId());
                    interstitialAd.onDestroy();
                }

                @Override
                public void onAdClicked(MMFullScreenInterstitialAd interstitialAd) {
                    Logger2.debug(StringDecoder.decode(new byte[]{}, 185), StringDecoder.decode(new byte[]{}, 189));
                    request.onAdClick();
                }
            });
            // The show is delayed 500 ms on the main thread. The host activity is read again when
            // the runnable runs, not when it is scheduled.
            MainThread.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ad.showAd(host.getActivity());
                }
            }, 500);
        } else {
            // Reached when no ad is cached for the id, for example before a load finished or after
            // a close or render failure removed it.
            Logger2.debug(StringDecoder.decode(new byte[]{}, 126), StringDecoder2.decode(new byte[]{}, 155));
            request.reportError(StringDecoder2.decode(new byte[]{}, 14), StringDecoder.decode(new byte[]{}, 33), "", "");
        }
    }

    /**
     * Returns true for any arguments without looking at the cache.
     */
    public boolean isAvailable(String... args) {
        return true;
    }

    /**
     * When no ad is cached for the id, the onDestroy call throws, and the empty catch absorbs it,
     * so the method returns quietly either way.
     */
    public void destroyAd(AdRequest request) {
        try {
            int adId = request.getId();
            MMFullScreenInterstitialAd ad = interstitialAds.get(adId);
            interstitialAds.remove(adId);
            ad.onDestroy();
        } catch (Exception e) {

        }
    }

    /**
     * Static accessors let the anonymous listeners reach the cache and the flag through the outer
     * instance. The cache is returned as a raw SparseArray.
     */
    public static SparseArray getAdCache(InterstitialAdManager interstitialAdManager) {
        return interstitialAdManager.interstitialAds;
    }

    /**
     * Stores the flag and returns the same value it was given.
     */
    public static boolean setReloadOnClose(InterstitialAdManager interstitialAdManager, boolean shown) {
        interstitialAdManager.adShown = shown;
        return shown;
    }

    public static boolean isReloadOnClose(InterstitialAdManager interstitialAdManager) {
        return interstitialAdManager.adShown;
    }
}
