/*
 * Loads and shows one template ad per request through the mediation SDK. scheduleDisplay posts
 * startAdLoad to the main thread. startAdLoad inflates a container and requestTemplateAd loads
 * into it. On success the SDK ad is wrapped in an AdContainer, stored in adInfos under the request
 * id, and given a destroy handler and a layout listener. Showing then happens through either the
 * layout callback or showAd, and both end in showTemplateAd. The containers map records which view
 * removeAdView detaches later, and the maps are keyed by request id.
 */
package ad.mediation.template;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fy.tjxd.mi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

import ads.config.AdHost;
import ads.config.AdRequest;
import ads.layout.AdAssembler;
import ads.layout.AdContainer;
import ads.layout.AdViewBase;
import app.ads.core.base.AdManager;
import app.ads.sdk.ActivityHolder;
import app.asset.cache.Logger2;
import app.asset.cache.MainThread;
import app.asset.cache.ViewUtils;
import app.asset.cache.StringCipher;
import app.asset.cache.StringDecoder;

public class TemplateAdManager {
    /**
     * Holds each loaded ad from the load callback until showTemplateAd takes it out, so the map
     * can yield an ad for display only once.
     */
    public SparseArray<AdContainer> adInfos = new SparseArray<>();
    /**
     * Holds the view to detach for each request id. It is filled by the layout callback or by
     * showAd and emptied by removeAdView, discardAd or the destroy handler.
     */
    public SparseArray<ViewGroup> containers = new SparseArray<>();
    public Activity activity;
    /**
     * Starts at -2, so the first layout for any other id goes ahead.
     */
    public int currentAdId = -2;

    /**
     * Orientation comes from the ActivityHolder's current activity, not from the request. The
     * result is true only when the slot id contains a fixed marker and that activity is in
     * landscape.
     */
    public final boolean isLandscapeAd(AdRequest adRequest) {
        String tagId = adRequest.getSlotId();
        int orientation = ActivityHolder.getInstance().getCurrentActivity().getResources().getConfiguration().orientation;
        if (tagId.contains(StringCipher.decode(new byte[]{}, 50)) && orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return true;
        }
        return false;
    }

    public final void applyFullLayout(AdRequest adRequest) {
        String adType = adRequest.getType();
        // Requests of one fixed type, and landscape ads, keep their layout size. For any other
        // type, the host FrameLayout is stretched to MATCH_PARENT both ways, which needs its
        // params to be FrameLayout.LayoutParams.
        if (!StringDecoder.decode(new byte[]{}, 138).equals(adType)) {
            if (!isLandscapeAd(adRequest)) {
                FrameLayout adUnifiedSplashContainer = AdManager.getInstance().getLayout(adType);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) adUnifiedSplashContainer.getLayoutParams();
                lp.height = FrameLayout.LayoutParams.MATCH_PARENT;
                lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
                adUnifiedSplashContainer.setLayoutParams(lp);
            }
        }
    }

    /**
     * Only detaches the recorded container; any entry still in adInfos stays.
     */
    public void clearAd(AdRequest adRequest) {
        removeAdView(adRequest);
    }

    public final void showTemplateAd(final AdRequest adRequest, ViewGroup adContainer) {
        Logger2.info(StringDecoder.decode(new byte[]{}, 119), StringCipher.decode(new byte[]{}, 174));
        AdContainer adView = adInfos.get(adRequest.getId());
        // The entry is removed before showing, so a second show for the same id finds nothing in
        // the map.
        adInfos.remove(adRequest.getId());
        ((MMTemplateAd) adView.getTag()).showAd(new TemplateAdListener(this, adRequest));
    }

    public final void bindAdRender(final AdRequest adRequest, AdContainer adView) {
        adView.setLayoutListener(new AdViewBase.AdLayoutListener() {
            @Override
            public void layout(AdAssembler adAssembler, List<View> clickViews, FrameLayout.LayoutParams viewParams) {
                Logger2.info(StringCipher.decode(new byte[]{}, 223), StringDecoder.decode(new byte[]{}, 35));
                // Lay out and show only once per request id
                if (currentAdId == adRequest.getId()) {
                    return;
                }
                applyFullLayout(adRequest);
                // Only the last id is kept, so a repeat layout is skipped only if no other request
                // was laid out in between.
                currentAdId = adRequest.getId();
                ViewGroup adContainer = (ViewGroup) adAssembler.getAdView();
                // The assembled ad view is recorded so that removeAdView can detach it later.
                containers.put(adRequest.getId(), adContainer);
                showTemplateAd(adRequest, adContainer);
            }
        });
    }

    public final void requestTemplateAd(Activity activity, final AdRequest adRequest, final ViewGroup adContainer) {
        Logger2.info(StringDecoder.decode(new byte[]{}, 124), StringCipher.decode(new byte[]{}, 186));
        MMAdTemplate mmAdTemplate = new MMAdTemplate(activity, adRequest.getSlotId());
        mmAdTemplate.onCreate();
        MMAdConfig adConfig = new MMAdConfig();
        // Asks for a single 1080x1920 ad; the callback reads only the first list element.
        adConfig.imageWidth = 1080;
        adConfig.imageHeight = 1920;
        adConfig.adCount = 1;
        adContainer.setPadding(1, 1, 1, 1);
        // The SDK renders into this container. The same view becomes the AdContainer's media view
        // below, so showAd places it into the host.
        adConfig.setTemplateContainer(adContainer);

        mmAdTemplate.load(adConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> adList) {
                // Fires before the list is checked, so it is signalled even for an empty or null
                // result.
                adRequest.onAdLoad();
                if (adList == null || adList.size() <= 0 || adList.get(0) == null) {
                    Logger2.error(StringCipher.decode(new byte[]{}, 55), StringDecoder.decode(new byte[]{}, 157));
                    adRequest.reportError(StringCipher.decode(new byte[]{}, 254), StringCipher.decode(new byte[]{}, 200), "", "");
                } else {
                    MMTemplateAd mmTemplateAd = adList.get(0);
                    AdContainer adView = new AdContainer(ActivityHolder.getInstance().getApplication(), adRequest);
                    // The bundled logo is decoded and copied into a mutable RGB_565 bitmap before
                    // it is used as the icon.
                    Bitmap logoBit = BitmapFactory.decodeResource(ActivityHolder.getInstance().getApplication().getResources(), R.drawable.mi_adlogo).copy(Bitmap.Config.RGB_565, true);
                    adView.setIcon(logoBit);
                    adView.setTag(mmTemplateAd);
                    adView.setSourceName(StringCipher.decode(new byte[]{}, 37));
                    adView.setMediaView(adContainer);
                    // The map entry, destroy handler and layout listener are all set before
                    // notifyLoaded hands the view to the request, so a show that follows can find
                    // the ad.
                    adInfos.put(adRequest.getId(), adView);
                    attachDestroyHandler(adRequest, mmTemplateAd);
                    bindAdRender(adRequest, adView);
                    adRequest.notifyLoaded(adView);
                    Logger2.info(StringDecoder.decode(new byte[]{}, 8), StringDecoder.decode(new byte[]{}, 203) + adRequest.getId());
                }
            }

            @Override
            public void onTemplateAdLoadError(MMAdError error) {
                String logInfo = StringDecoder.decode(new byte[]{}, 66) + error.errorCode + StringCipher.decode(new byte[]{}, 28) + error.externalErrorCode
                        + StringCipher.decode(new byte[]{}, 48) + error.errorMessage;
                Logger2.error(StringCipher.decode(new byte[]{}, 6), logInfo);
                // The SDK error code goes in the third argument; the external code and message are
                // joined into the fourth.
                adRequest.reportError(StringDecoder.decode(new byte[]{}, 110), "", String.valueOf(error.errorCode), StringDecoder.decode(new byte[]{}, 145) + error.externalErrorCode
                        + StringCipher.decode(new byte[]{}, 124) + error.errorMessage);
                removeAdView(adRequest);
            }
        });
    }

    public final void removeAdView(final AdRequest adRequest) {
        Logger2.info(StringDecoder.decode(new byte[]{}, 94), StringCipher.decode(new byte[]{}, 213));
        if (adRequest != null) {
            // Detaches the view recorded for this id and then forgets it; adInfos is left as is.
            ViewUtils.removeFromParent(containers.get(adRequest.getId()));
            containers.remove(adRequest.getId());
        }
    }

    public void discardAd(AdRequest adRequest) {
        try {
            // For a null request, getId throws and the catch swallows it, so both maps stay
            // unchanged. Unlike the destroy handler, this never calls destroy on the SDK ad.
            int adHashCode = adRequest.getId();
            adInfos.remove(adHashCode);
            containers.remove(adHashCode);
        } catch (Exception e) {
        }
    }

    public void onAdDismissed(AdRequest adRequest) {
    }

    /** Shows a loaded template ad: its container goes into the host, then the SDK renders into it. */
    public void showAd(AdRequest adRequest, AdHost host) {
        AdContainer adView = adInfos.get(adRequest.getId());
        if (adView == null) {
            adRequest.reportError(StringCipher.decode(new byte[]{}, 254), StringCipher.decode(new byte[]{}, 200), "", "");
            return;
        }
        ViewGroup adContainer = (ViewGroup) adView.getMediaView();
        // The parent is read before addADView. If the container already had one, that parent
        // becomes what removeAdView detaches; otherwise the container itself does.
        ViewGroup adRoot = adContainer.getParent() != null ? (ViewGroup) adContainer.getParent() : adContainer;
        host.addADView(adContainer, adRequest.getType());
        containers.put(adRequest.getId(), adRoot);
        showTemplateAd(adRequest, adContainer);
    }

    /**
     * Returns true for any arguments, including none.
     */
    public boolean allowAll(String... extraMsg) {
        return true;
    }

    public final void attachDestroyHandler(final AdRequest adRequest, final MMTemplateAd containerAd) {
        adRequest.setDestroyListener(new AdRequest.DestroyListener() {
            @Override
            public void onDestroy() {
                // Drops the recorded view without detaching it, then releases the SDK ad.
                if (adRequest != null) {
                    containers.remove(adRequest.getId());
                }
                if (containerAd != null) {
                    containerAd.destroy();
                }
            }
        });
    }

    public final void startAdLoad(final AdRequest adRequest) {
        // The field is overwritten on every load. With no current activity, an error is reported
        // and nothing is inflated.
        activity = ActivityHolder.getInstance().getCurrentActivity();
        if (activity == null) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 15), StringDecoder.decode(new byte[]{}, 102));
            adRequest.reportError(StringDecoder.decode(new byte[]{}, 147), StringCipher.decode(new byte[]{}, 15), "", "");
            return;
        }
        String tagId = StringCipher.decode(new byte[]{}, 74) + adRequest.getSlotId();
        Logger2.info(StringDecoder.decode(new byte[]{}, 145), tagId);
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated with no parent; only the child found by id is handed to the SDK.
        View view = inflater.inflate(R.layout.mi_template_msg, null, false);
        ViewGroup adContainer = (ViewGroup) view.findViewById(R.id.ge8);
        requestTemplateAd(activity, adRequest, adContainer);
    }

    public void scheduleDisplay(final AdRequest adRequest) {
        // Posting makes inflation and the SDK load run on the main thread. This method returns
        // before loading starts.
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                startAdLoad(adRequest);
            }
        });
    }
}
