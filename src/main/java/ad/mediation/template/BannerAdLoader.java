/*
 * Loads and shows banner ads through the mediation SDK's MMAdBanner, tracking each one by its
 * AdRequest id. scheduleLoad posts loadBanner to the main thread after loadDelayMs. loadBanner
 * adds a bottom-centred container to the host, starts the SDK load and records the banner and
 * container. If a load succeeds while the request is still opening, showBanner displays the first
 * ad. When that ad shows, every other tracked request's banner is removed. The three SparseArrays
 * share the request id as key, and initialize must run before loadBanner so the banner width is
 * known.
 */
package ad.mediation.template;

import android.app.Activity;
import android.util.SparseArray;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

import app.ads.sdk.ActivityHolder;
import app.asset.cache.Logger2;
import android.util.DisplayMetrics;
import app.asset.cache.MainThread;
import app.asset.cache.DensityUtils;
import app.asset.cache.ViewUtils;
import ads.config.AdHost;
import ads.config.AdRequest;
import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;

public class BannerAdLoader {

    /**
     * Set only by initialize; until then it is zero, so the computed view width and height would
     * both be zero.
     */
    public int bannerWidthDp;
    public SparseArray<MMAdBanner> bannerAds = new SparseArray<>();
    public SparseArray<FrameLayout> bannerContainers = new SparseArray<>();

    /**
     * Holds requests registered by addBanner; it is emptied whenever any banner reports that it
     * has shown.
     */
    public SparseArray<AdRequest> bannerRequests = new SparseArray<>();

    /**
     * Passed to postDelayed; with 0 the load runs on the next main-loop pass rather than inline.
     */
    public int loadDelayMs = 0;

    public static SparseArray getBannerRequests(BannerAdLoader bannerAdLoader) {
        return bannerAdLoader.bannerRequests;
    }

    /**
     * Static entry point used by the load listener to reach showBanner on the outer instance.
     */
    public static void attachBanner(BannerAdLoader bannerAdLoader,
                                    AdRequest request,
                                    MMBannerAd ad) {
        bannerAdLoader.showBanner(request, ad);
    }

    /**
     * The load is posted to the main thread because loadBanner creates and attaches views.
     */
    public void scheduleLoad(final AdRequest request, final AdHost host) {
        Logger2.info(StringDecoder.decode(new byte[]{} , 124), StringDecoder2.decode(new byte[]{} , 129));
        MainThread.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadBanner(request, host);
            }
        }, loadDelayMs);
    }

    public void release(AdRequest request) {
        request.onAdClose();
    }

    /**
     * Drops all three entries for the request id and detaches the container from its parent before
     * forgetting it; any exception is swallowed, so the loop in onAdShow keeps going.
     */
    public void removeBanner(AdRequest request){
        try {
            int index = request.getId();
            bannerAds.remove(index);
            FrameLayout obj = bannerContainers.get(index);
            if (obj != null) {
                ViewUtils.removeFromParent(obj);
                bannerContainers.remove(index);
            }
            bannerRequests.remove(index);
        } catch (Exception e){
        }
    }

    public void clearAll(){
        // Walks backwards so removing the current key does not shift entries not yet visited;
        // bannerRequests is left untouched here.
        for(int i = bannerAds.size() - 1;i>=0;i--){
            int index = bannerAds.keyAt(i);
            bannerAds.remove(index);
            FrameLayout obj = bannerContainers.get(index);
            if (obj != null) {
                ViewUtils.removeFromParent(obj);
                bannerContainers.remove(index);
            }
        }
    }

    /**
     * Discards every loaded banner and container first, then registers the request and reports it
     * as loaded without any SDK call.
     */
    public void addBanner(final AdRequest request) {
        clearAll();
        if (request != null) {
            MMAdBanner obj = bannerAds.get(request.getId());
            if (obj != null) {
                bannerAds.remove(request.getId());
            }
            bannerRequests.put(request.getId(), request);
            request.notifyLoaded();
        }
    }

    public final void showBanner(final AdRequest request,
                                 MMBannerAd ad) {
        ad.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdClicked() {
                Logger2.info(StringDecoder.decode(new byte[]{} , 234), StringDecoder.decode(new byte[]{} , 102));
                request.onAdClick();
            }

            @Override
            public void onAdDismissed() {
                Logger2.info(StringDecoder.decode(new byte[]{} , 126), StringDecoder2.decode(new byte[]{} , 145));
                request.onAdClose();
            }

            @Override
            public void onAdRenderFail(int i, String s) {
                Logger2.error(StringDecoder.decode(new byte[]{} , 189), StringDecoder.decode(new byte[]{} , 244));
                request.reportError(StringDecoder.decode(new byte[]{} , 221), "", "" + i, s);
                request.onAdClose();
            }

            @Override
            public void onAdShow() {
                request.onAdShow();
                // removeBanner deletes from bannerRequests during this loop, and walking backwards
                // keeps the remaining indices valid.
                for(int i = bannerRequests.size() - 1;i>=0;i--){
                    int index = bannerRequests.keyAt(i);
                    AdRequest param = bannerRequests.get(index);
                    if (param.getId() != request.getId()) {
                        String message = StringDecoder.decode(new byte[]{} , 148) + index;
                        Logger2.info(StringDecoder.decode(new byte[]{} , 143), message);
                        removeBanner(param);
                    }
                }
                // Also drops the shown request's own entry, while its banner and container stay in
                // the other two arrays.
                bannerRequests.clear();
                request.onShowComplete();
            }
        });
    }

    public boolean initialize(String... params) {
        // the banner spans the screen's shorter side (in dp)
        DisplayMetrics metrics = ActivityHolder.getInstance().getApplication().getResources().getDisplayMetrics();
        // For example, 1080x2340 px at density 3.0 gives min 1080 / 3 = 360 dp, so the banner
        // matches the portrait width in either orientation.
        bannerWidthDp = (int) (Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density);
        return true;
    }

    public void loadBanner(final AdRequest request, AdHost orderInfo) {

        Activity activity = orderInfo.getActivity();
        // Without an activity no views can be created, so the error is reported and nothing is
        // recorded.
        if (activity == null) {
            Logger2.error(StringDecoder2.decode(new byte[]{} , 170), StringDecoder.decode(new byte[]{} , 45));
            request.reportError(StringDecoder.decode(new byte[]{} , 95), StringDecoder.decode(new byte[]{} , 28), "", "");
            return;
        }
        Logger2.info(StringDecoder2.decode(new byte[]{} , 74), StringDecoder2.decode(new byte[]{} , 245));
        MMAdConfig adConfig = new MMAdConfig();
        FrameLayout bannerContainer = new FrameLayout(activity);
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        bannerContainer.setLayoutParams(param);
        // The container is attached to the host before loading so the SDK has a place to render
        // into.
        orderInfo.addADView(bannerContainer, "banner");
        adConfig.supportDeeplink = true;
        adConfig.imageWidth = 640;
        adConfig.imageHeight = 100;
        // Example: 360 dp at density 3.0 is 1080 px wide, giving a view height of 1080 * 54 / 360
        // = 162 px.
        int bannerWidthPx = DensityUtils.dpToPx(activity, bannerWidthDp);
        adConfig.viewWidth = bannerWidthPx;
        // Banner keeps a 360:54 aspect ratio
        adConfig.viewHeight = bannerWidthPx * 54 / 360;
        adConfig.setBannerContainer(bannerContainer);
        adConfig.setBannerActivity(activity);
        final MMAdBanner bannerAd = new MMAdBanner(activity, request.getSlotId());
        bannerAd.onCreate();
        bannerAd.load(adConfig, new MMAdBanner.BannerAdListener() {

            @Override
            public void onBannerAdLoadError(MMAdError mmAdError) {
                String message = StringDecoder2.decode(new byte[]{} , 143) + mmAdError.errorCode + StringDecoder2.decode(new byte[]{} , 251) + mmAdError.externalErrorCode + StringDecoder.decode(new byte[]{} , 109) + mmAdError.errorMessage;
                Logger2.error(StringDecoder.decode(new byte[]{} , 106), message);
                request.reportError(StringDecoder.decode(new byte[]{} , 151), "", "" + mmAdError.errorCode, StringDecoder.decode(new byte[]{} , 96) + mmAdError.externalErrorCode + StringDecoder2.decode(new byte[]{} , 108) + mmAdError.errorMessage);
            }

            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                request.onAdLoad();
                // onAdLoad fires first in every case; the ad is shown only if the request is still
                // opening, otherwise the late result is reported as an error.
                if (request.getStatus() == AdRequest.STATE_OPENING) {
                    boolean bannerAdLoaded = list != null && list.size() > 0;

                    if (bannerAdLoaded) {
                        Logger2.info(StringDecoder2.decode(new byte[]{} , 13), StringDecoder2.decode(new byte[]{} , 109));
                        // Only the first ad in the list is shown; any others are ignored.
                        attachBanner(BannerAdLoader.this, request, list.get(0));
                    } else {
                        Logger2.error(StringDecoder2.decode(new byte[]{} , 188), StringDecoder.decode(new byte[]{} , 68));
                        request.reportError(StringDecoder2.decode(new byte[]{} , 172), StringDecoder.decode(new byte[]{} , 0), "", "");
                    }
                }else{
                    request.reportError(StringDecoder2.decode(new byte[]{} , 244), StringDecoder2.decode(new byte[]{} , 98), "", "");
                }
            }
        });
        // Recorded under the request id so removeBanner and clearAll can later detach the
        // container and drop the banner.
        bannerAds.put(request.getId(), bannerAd);
        bannerContainers.put(request.getId(), bannerContainer);
    }
}
