/*
 * Loads native feed ads through the mediation SDK's MMAdFeed and later binds a loaded MMFeedAd to
 * host views, passing clicks, impressions, errors and video events back to the request and its
 * container. handleAction filters requests by type and calls loadAd, which needs a current
 * Activity and passes the result to a FeedAdLoadListener built with this loader. Per-request state
 * lives in SparseArrays keyed by request id. The AdContainer in adContainers carries the MMFeedAd
 * as its tag, which layout and destroyAd read back. laidOutRequestId is reset to -2 before each
 * load and can be read or set through the static accessors.
 */
package ad.mediation.template;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

import ads.config.AdHost;
import ads.config.AdRequest;
import ads.layout.AdContainer;
import app.asset.cache.ViewUtils;
import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;
import com.app.market.DeviceInfo;
import app.asset.cache.DisplayInfo;
import app.asset.cache.Logger2;
import app.ads.sdk.ActivityHolder;

/**
 * 小米信息流广告加载器
 * 使用小米 MMFeedAd API 提供流式广告
 */
public class FeedAdLoader {

    /**
     * Keyed by request id; within this class entries are only removed, in removeAd.
     */
    public SparseArray<Integer> notificationManager = new SparseArray<>();
    
    // 按请求ID缓存的广告容器
    public SparseArray<AdContainer> adContainers = new SparseArray<>();
    /**
     * FrameLayout per request id; removeAd detaches it and drops the entry only while it still has
     * a parent.
     */
    public SparseArray<FrameLayout> builder = new SparseArray<>();
    
    // 屏幕宽高中较小的一边
    public int tagToId;
    
    /**
     * Starts at -2, is set back to -2 by loadAd, and can be changed from outside through
     * setLaidOutRequestId.
     */
    public int laidOutRequestId = -2;

    /**
     * Static accessors let code holding a loader reference read or change its fields without going
     * through instance methods.
     */
    public static int getLaidOutRequestId(FeedAdLoader loader) {
        return loader.laidOutRequestId;
    }

    /**
     * Static entry point that forwards every argument unchanged to layout.
     */
    public static void layoutAd(
            FeedAdLoader loader,
            Activity activity,
            AdRequest request,
            AdContainer target,
            ViewGroup bannerContainer,
            List clickViewList,
            FrameLayout.LayoutParams layoutParams) {
        loader.layout(activity, request, target, bannerContainer, clickViewList, layoutParams);
    }

    /**
     * Returns the value just stored so the call can be used inside an expression.
     */
    public static int setLaidOutRequestId(FeedAdLoader loader, int value) {
        loader.laidOutRequestId = value;
        return value;
    }

    public static SparseArray getAdContainers(FeedAdLoader loader) {
        return loader.adContainers;
    }

    /**
     * The arguments are ignored and the method always returns true; its only lasting effect is
     * setting tagToId.
     */
    public boolean setup(String... args) {
        DisplayInfo screenSize = DeviceInfo.getScreenSize(
            ActivityHolder.getInstance().getApplication());
        int screenWidth = screenSize.getWidth();
        int screenHeight = screenSize.getHeight();
        // Smaller screen side, e.g. a 1080 x 2340 screen gives 1080, and a 2340 x 1080 landscape
        // screen also gives 1080.
        tagToId = screenWidth > screenHeight ? screenHeight : screenWidth;
        // 取宽高较小值的9/10，结果未被使用
        int t = tagToId > screenHeight ? screenHeight * 9 / 10 : tagToId * 9 / 10;
        return true;
    }

    /**
     * Exact, case-sensitive match on four types; any other type is silently ignored and nothing is
     * loaded.
     */
    public void handleAction(AdRequest request) {
        String action = request.getType();
        if (action.equals("natBanner")
                || action.equals("natPlaque")
                || action.equals("natSplash")
                || action.equals("msg")) {
            loadAd(request);
        }
    }

    /**
     * Any exception during cleanup is caught, so the call never throws. The MMFeedAd is not
     * destroyed here, and because the adContainers entry is removed, a later destroyAd for the
     * same id finds nothing to destroy, so call destroyAd first.
     */
    public void removeAd(AdRequest request) {
        try {
            int id = request.getId();
            notificationManager.remove(id);
            this.adContainers.remove(id);
            FrameLayout container = builder.get(id);
            if (container != null && container.getParent() != null) {
                ViewUtils.removeFromParent(container);
                builder.remove(id);
            }
        } catch (Exception e) {
        }
    }

    public void bindAd(AdRequest request, AdHost host) {}

    /**
     * Needs a foreground Activity from ActivityHolder; without one it logs, reports an error on
     * the request and returns before any SDK call.
     */
    public void loadAd(AdRequest adRequest) {
        Activity activity = ActivityHolder.getInstance().getActivity();
        if (activity == null) {
            Logger2.w(
                StringDecoder.decode(new byte[] {  }, 155),
                StringDecoder.decode(new byte[] {  }, 168));
            adRequest.reportError(
                StringDecoder.decode(new byte[] {  }, 233),
                StringDecoder.decode(new byte[] {  }, 164), "", "");
            return;
        }

        // The slot id comes from the request, and one MMAdFeed is created per load.
        MMAdFeed mmFeedAd =
            new MMAdFeed(activity, adRequest.getSlotId());
        MMAdConfig mmAdConfig = new MMAdConfig();
        // Asks the SDK for a single ad per request.
        mmAdConfig.adCount = 1;
        mmAdConfig.setFeedActivity(activity);
        laidOutRequestId = -2; // a new ad of this request id registers its views again when laid out
        mmFeedAd.load(mmAdConfig, new FeedAdLoadListener(this, adRequest, activity));
    }

    /**
     * A reload is just a fresh load; it does not destroy the previous ad for this request.
     */
    public void reload(AdRequest request) {
        loadAd(request);
    }

    public void destroy(AdRequest request) {
        destroyAd(request);
    }

    /**
     * A null request is ignored. The adContainers entry is removed whenever it exists, even if its
     * tag holds no MMFeedAd.
     */
    public void destroyAd(AdRequest request) {
        Logger2.e(StringDecoder2.decode(new byte[] {  }, 66),StringDecoder.decode(new byte[] {  }, 222));;
        if (request != null) {
            AdContainer target = adContainers.get(request.getId());
            if (target != null) {
                MMFeedAd mmFeedAd = (MMFeedAd) target.getTag();
                if (mmFeedAd != null) {
                    mmFeedAd.destroy();
                }
                adContainers.remove(request.getId());
            }
        }
    }

    /**
     * 注册广告view，并设置点击、展示和视频回调
     */
    public final void layout(
            Activity activity,
            AdRequest request,
            AdContainer target,
            ViewGroup bannerContainer,
            List<View> clickViewList,
            FrameLayout.LayoutParams layoutParams) {
        // Precondition: target's tag must already hold the loaded MMFeedAd, since it is cast and
        // used without a check.
        Logger2.w(StringDecoder2.decode(new byte[] {  }, 19),StringDecoder.decode(new byte[] {  }, 189));;
        final List<View> customClickViews = new ArrayList<>();
        // bannerContainer is passed for both view arguments and is the only custom click view,
        // while the caller's clickViewList goes in as the ordinary click views.
        customClickViews.add(bannerContainer);
        MMFeedAd mmFeedAd = (MMFeedAd) target.getTag();
        mmFeedAd.registerView(
                activity,
                bannerContainer,
                bannerContainer,
                customClickViews,
                clickViewList,
                layoutParams,
                new MMFeedAd.FeedAdInteractionListener() {
                    @Override
                    public void onAdClicked(MMFeedAd mmFeedAd) {
                        // Forwards each SDK click to the request before logging.
                        request.onAdClick();
                        Logger2.e(StringDecoder2.decode(new byte[] {  }, 17),StringDecoder.decode(new byte[] {  }, 117));;
                    }

                    @Override
                    public void onAdShown(MMFeedAd mmFeedAd) {
                        // An impression reports both show and show-complete, in that order, on the
                        // same callback.
                        request.onAdShow();
                        request.onShowComplete();
                        Logger2.e(StringDecoder2.decode(new byte[] {  }, 252),StringDecoder2.decode(new byte[] {  }, 181));;
                    }

                    @Override
                    public void onAdError(MMFeedAd ad, MMAdError error) {
                        // Joins errorCode, externalErrorCode and errorMessage with decoded
                        // separators for the log line.
                        String msg =
                            StringDecoder2.decode(new byte[] {  }, 2)
                                        + error.errorCode
                                        + StringDecoder.decode(new byte[] {  }, 68)
                                        + error.externalErrorCode
                                        + StringDecoder2.decode(new byte[] {  }, 80)
                                        + error.errorMessage;
                        Logger2.e(StringDecoder2.decode(new byte[] {  }, 42),msg);;
                        // The numeric errorCode is passed as a string in the third argument, with
                        // the external code and message combined into the fourth.
                        request.reportError(
                            StringDecoder2.decode(new byte[] {  }, 148),
                            "",
                            String.valueOf(error.errorCode),
                            StringDecoder2.decode(new byte[] {  }, 92)
                                    + error.externalErrorCode
                                    + StringDecoder2.decode(new byte[] {  }, 180)
                                    + error.errorMessage);
                    }
                },
                new MMFeedAd.FeedAdVideoListener() {
                    @Override
                    public void onVideoStart() {
                        // The video listener is looked up on every event, so one set on the
                        // container after layout still receives later events; with none set,
                        // events are dropped.
                        if (target.getVideoListener() != null) {
                            target.getVideoListener().onVideoAdStartPlay();
                        }
                    }

                    // Playback progress is not forwarded.
                    @Override
                    public void onProgressUpdate(long l, long l1) {}

                    @Override
                    public void onVideoError(MMAdError mmAdError) {
                        // Passes the SDK error code unchanged and prefixes the message with a
                        // decoded label.
                        if (target.getVideoListener() != null) {
                            target.getVideoListener()
                                    .onVideoAdError(
                                            mmAdError.errorCode,
                                            StringDecoder2.decode(new byte[] {  }, 150) + mmAdError.errorMessage);
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        if (target.getVideoListener() != null) {
                            target.getVideoListener().onVideoAdPaused();
                        }
                    }

                    @Override
                    public void onVideoCompleted() {
                        if (target.getVideoListener() != null) {
                            target.getVideoListener().onVideoAdComplete();
                        }
                    }

                    @Override
                    public void onVideoResume() {
                        if (target.getVideoListener() != null) {
                            target.getVideoListener().onVideoAdContinuePlay();
                        }
                    }

                    @Override
                    public void onVideoLoaded(int i) {
                        if (target.getVideoListener() != null) {
                            target.getVideoListener().onVideoLoad();
                        }
                    }
                });
    }
}
