/*
 * Connects the MMAd mediation SDK to the ADManager/ADParam flow for splash, interstitial,
 * full-screen interstitial, banner and rewarded video ads. Interstitial, full-screen and video ads
 * follow a load-then-open pattern: the load method requests an ad and stores the returned object
 * keyed by the ADParam id, and the open method looks it up, attaches a listener, shows it and
 * reports status back to the ADParam and statistics to ADManager.onADTJ. Splash and banner loads
 * mark success at once, and the real request or display happens in the open call. init must run
 * first, because it sets the activity, the handler used for retries and the screen width used for
 * banner sizing.
 */
package com.norneVio.ADAgents;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.norneVio.ADManager;
import com.norneVio.ADParam;
import com.selnoVio.EvtevelLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.interstitialad.MMAdInterstitial;
import com.xiaomi.ad.mediation.interstitialad.MMInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.HashMap;
import java.util.List;

/**
 * State is per instance: one SDK loader per ad kind, maps from param id to loaded ads, and banner
 * flags that SDK callbacks read and change after the calling method has returned.
 */
public class MiAgent {
	public static final String AGENTNAME = "MiAd";
	private static final String TAG = "MiAgent";

	private Activity mActivity;
	Handler mHandler;
    private int width;

    /**
     * Loaded interstitials keyed by ADParam id; an entry is added on load success and removed when
     * the shown ad is dismissed or fails to render.
     */
    SparseArray<MMInterstitialAd> plaqueMap = new SparseArray<MMInterstitialAd>();
	/**
	 * Loaded full-screen interstitials keyed by ADParam id; entries leave on close, render
	 * failure, or all at once in onDestroy.
	 */
	SparseArray<MMFullScreenInterstitialAd> plaqueVideoMap = new SparseArray<MMFullScreenInterstitialAd>();
	private int currentVol=0;
	
	/**
	 * Stores the activity used by every loader and config, creates the handler on the calling
	 * thread for the full-screen retry, and records the screen width; it always returns true.
	 */
	public boolean init(Activity activity) {
		mActivity = activity;
		mHandler = new Handler();

        WindowManager wm = activity.getWindowManager();
        // 获取设备显示屏相关数据
        DisplayMetrics dm = new DisplayMetrics();
        // widthPixels is read once here, so a later rotation does not change the width that
        // openBanner uses for sizing.
        wm.getDefaultDisplay().getMetrics(dm);
        // 设备屏幕宽度
        width = dm.widthPixels;
		return true;
	}

	//Splash
	public void loadSplash(ADParam param) {
		// No request is made; the splash is reported as loaded at once and all work happens in
		// openSplash.
		param.setStatusLoadSuccess();
	}

	public void openSplash(ADParam param) {
		// Display and status handling are left entirely to the MiSplash singleton.
		MiSplash.getInstance().openSplash(param);
	}

	//Intersitial
    private MMAdInterstitial mmAdInterstitial;
	/**
	 * Requests one interstitial for param; the result arrives later through the listener, which
	 * either stores the ad under param's id or marks the load failed.
	 */
	public void loadIntersitial(final ADParam param){
        // The loader is built and onCreate'd only once, from the code of the first param seen;
        // later calls reuse it whatever their code is.
        if (mmAdInterstitial==null) {
            mmAdInterstitial = new MMAdInterstitial(mActivity, param.getCode());
            mmAdInterstitial.onCreate();
        }
        EvtevelLog.i(TAG, "loadIntersitial,id=" + param.getId());

        MMAdConfig config = new MMAdConfig();
        config.supportDeeplink = true;
        config.setInsertActivity(mActivity);
        // isPortrait is true when the device is in landscape, and that branch asks for horizontal
        // video, a 1920x1080 image, full width and wrapped height; the other branch swaps every
        // pair.
        boolean isPortrait = mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? true : false;
        if (isPortrait) {
            config.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            config.imageHeight = 1080;
            config.imageWidth = 1920;
            config.viewWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            config.viewHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        }else{
            config.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            config.imageHeight = 1920;
            config.imageWidth = 1080;
            config.viewWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
            config.viewHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        mmAdInterstitial.load(config, new MMAdInterstitial.InsertAdListener() {
            @Override
            public void onInsertAdLoaded(List<MMInterstitialAd> list) {
                // Only the first ad of a non-empty list is kept; an empty or null list counts as a
                // failed load.
                if (list != null && list.size() > 0) {
                    EvtevelLog.i(TAG, "Intersitial load success,id=" + param.getId());
                    MMInterstitialAd mmInterstitialAd = list.get(0);
                    // put replaces any ad already stored for the same id.
                    plaqueMap.put(param.getId(), mmInterstitialAd);
                    param.setStatusLoadSuccess();
                    // Across this class onADTJ gets 0 for load, 1 for shown and 2 for click as the
                    // second argument, and 1 for success or 0 for failure as the third.
                    ADManager.getInstance().onADTJ(param, 0, 1);
                } else {
                    EvtevelLog.e(TAG, "Intersitial onInsertAdLoaded, NO AD");
                    param.setStatusLoadFail();
                    ADManager.getInstance().onADTJ(param, 0, 0);
                }
            }

            @Override
            public void onInsertAdLoadError(MMAdError error) {
                EvtevelLog.e(TAG, "Intersitial error,errorCode=" + error.errorCode + ",externalErrorCode=" + error.externalErrorCode + ",errorMsg=" + error.errorMessage);
                param.setStatusLoadFail();
                ADManager.getInstance().onADTJ(param, 0, 0);
            }
        });
    }

	/**
	 * Shows the interstitial stored for param's id; when none is stored it returns without
	 * changing param or reporting anything.
	 */
	public void openIntersitial(final ADParam param){
        EvtevelLog.i(TAG, "openIntersilial,id=" + param.getId());
        MMInterstitialAd mmInterstitialAd= plaqueMap.get(param.getId());
        if (mmInterstitialAd!=null) {
            mmInterstitialAd.show(new MMInterstitialAd.AdInsertActionListener() {
                @Override
                public void onAdShow() {
                    EvtevelLog.i(TAG, "Intersitial opened,id=" + param.getId());
                    param.openSuccess();
                    ADManager.getInstance().onADTJ(param, 1, 1);
                }

                @Override
                public void onAdClicked() {
                    EvtevelLog.i(TAG, "Intersitial clicked");
                    param.onClicked();
                    ADManager.getInstance().onADTJ(param, 2, 1);
                }

                @Override
                public void onAdDismissed() {
                    EvtevelLog.i(TAG, "Intersitial closed");
                    param.setStatusClosed();
                    // Removing the entry and destroying the ad means the next open for this id
                    // needs a fresh load.
                    plaqueMap.remove(param.getId());
                    mmInterstitialAd.onDestroy();
                }

                @Override
                public void onAdRenderFail(int errorCode, String errorMessage) {
                    EvtevelLog.i(TAG, "Intersitial render fail,errorCode=" + errorCode + ",errorMsg=" + errorMessage);
                    // A render failure gets the same cleanup as dismissal but reports openFail, so
                    // the caller sees no show.
                    param.openFail();
                    plaqueMap.remove(param.getId());
                    mmInterstitialAd.onDestroy();
                }
            });
        }
    }

	//FullIntersitial
    private MMAdFullScreenInterstitial mmAdFullScreenInterstitial;

    /**
     * Requests a full-screen interstitial and records plaqueParam as the latest request, which the
     * error path uses to decide whether to retry.
     */
    public void loadFullIntersitial(final ADParam plaqueParam) {
        if (mmAdFullScreenInterstitial == null) {
            mmAdFullScreenInterstitial = new MMAdFullScreenInterstitial(mActivity, plaqueParam.getCode());
            // As with the plain interstitial, the loader is created once from the first code and
            // reused afterwards.
            mmAdFullScreenInterstitial.onCreate();
        }
        EvtevelLog.i(TAG, "loadFullIntersitial,id=" + plaqueParam.getId());
        // The field must be set before load, so that an error arriving for this request compares
        // equal to it.
        this.plaqueParam = plaqueParam;

        MMAdConfig config = new MMAdConfig();
        config.supportDeeplink = true;
        config.setInsertActivity(mActivity);
        // Same orientation choice as the plain interstitial, but the view size is given in fixed
        // pixels instead of layout constants.
        boolean isPortrait = mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? true : false;
        if (isPortrait) {
            config.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            config.imageHeight = 1080;
            config.imageWidth = 1920;
            config.viewWidth = 1920;
            config.viewHeight = 1080;
        } else {
            config.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            config.imageHeight = 1920;
            config.imageWidth = 1080;
            config.viewWidth = 1080;
            config.viewHeight = 1920;
        }
        mmAdFullScreenInterstitial.load(config, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                EvtevelLog.i(TAG, "FullIntersitial load success,id=" + plaqueParam.getId());
                // The SDK hands back a single ad; it replaces any earlier ad stored for the same
                // id.
                plaqueVideoMap.put(plaqueParam.getId(), mmFullScreenInterstitialAd);
                plaqueParam.setStatusLoadSuccess();
                ADManager.getInstance().onADTJ(plaqueParam, 0, 1);
            }

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                EvtevelLog.e(TAG, "FullIntersitial error,errorCode=" + error.errorCode + ",externalErrorCode=" + error.externalErrorCode + ",errorMsg=" + error.errorMessage);
                plaqueParam.setStatusLoadFail();
                // After the failure is reported, the reference check below skips the retry if a
                // newer call has replaced the field; otherwise plaqueRunnable reloads after 10000
                // ms, and this repeats every 10 s while errors keep coming, using the handler
                // created in init.
                ADManager.getInstance().onADTJ(plaqueParam, 0, 0);
                // 仅对最近一次请求的参数在10秒后重试
                if (plaqueParam == MiAgent.this.plaqueParam)
                    mHandler.postDelayed(plaqueRunnable, 10000);
            }
        });
    }

    /**
     * Reads the plaqueParam field when it runs rather than when posted, so it reloads whatever
     * request is latest at that moment.
     */
    Runnable plaqueRunnable = new Runnable() {
        public void run() {
            loadFullIntersitial(plaqueParam);
        }
    };
    /**
     * Most recent full-screen request; written by loadFullIntersitial and read by the retry check
     * and plaqueRunnable.
     */
    ADParam plaqueParam;

    /**
     * Shows the stored full-screen ad for param's id, or reports openFail at once when none is
     * stored.
     */
    public void openFullIntersitial(final ADParam param) {
        EvtevelLog.i(TAG, "openFullIntersitial,id=" + param.getId());
        final MMFullScreenInterstitialAd mmFullScreenInterstitialAd = plaqueVideoMap.get(param.getId());

        if (mmFullScreenInterstitialAd != null) {
            // The listener is attached before showAd so the shown, click and close callbacks of
            // this show reach this param.
            mmFullScreenInterstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                @Override
                public void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String errorMessage) {
                    EvtevelLog.i(TAG, "FullIntersitial render fail,errorCode=" + errorCode + ",errorMsg=" + errorMessage);
                    param.openFail();
                    // Removal plus onDestroy drops the failed ad so a later open needs a new load.
                    plaqueVideoMap.remove(param.getId());
                    ad.onDestroy();
                }

                @Override
                public void onAdShown(MMFullScreenInterstitialAd ad) {
                    EvtevelLog.i(TAG, "FullIntersitial opened,id=" + param.getId());
                    param.openSuccess();
                    ADManager.getInstance().onADTJ(param, 1, 1);
                }

                @Override
                public void onAdClicked(MMFullScreenInterstitialAd ad) {
                    EvtevelLog.i(TAG, "FullIntersitial clicked");
                    param.onClicked();
                    ADManager.getInstance().onADTJ(param, 2, 1);
                }

                @Override
                public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                    // Completion and skip only log; the close callback is what ends the show and
                    // frees the ad.
                    EvtevelLog.i(TAG, "FullIntersitial play complete");
                    // 全屏视频播放完毕
                }

                @Override
                public void onAdClosed(MMFullScreenInterstitialAd ad) {
                    EvtevelLog.i(TAG, "FullIntersitial closed");
                    param.setStatusClosed();
                    // Removing before destroy leaves onDestroy with no entry for this ad, so it is
                    // not destroyed a second time there.
                    plaqueVideoMap.remove(param.getId());
                    ad.onDestroy();
                }

                @Override
                public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                    EvtevelLog.i(TAG, "FullIntersitial skipped");
                    //全屏视频被跳过
                }
            });
            mmFullScreenInterstitialAd.showAd(mActivity);
        } else {
            param.openFail();
            EvtevelLog.i(TAG, "mmFullScreenInterstitialAd is null,id=" + param.getId());
        }
    }

	//Banner
    MMBannerAd mmBannerAd;
    /**
     * Created fresh by each openBanner and set to null by closeBanner; setBannerVisibility does
     * nothing while it is null.
     */
    FrameLayout mBannerContainer;
    /**
     * Set true when a banner is opened and false when it is closed; it is checked when a load
     * finishes and again when the ad shows, so a close made while a request is in flight still
     * takes the banner down.
     */
    boolean canLoadBanner;

	public void loadBanner(final ADParam param) {
		// No request is made here; the banner is reported as loaded and openBanner does the real
		// load and display.
		param.setStatusLoadSuccess();
	}

	/**
	 * Each call builds a new container and a new loader, attaches the container under the
	 * "banner50" key, then loads and shows one banner.
	 */
	public void openBanner(final ADParam param) {
    	MMAdConfig config = new MMAdConfig();
        canLoadBanner=true;
        config.supportDeeplink = true;
        config.imageWidth= 640;
        config.imageHeight = 100;
        // Width goes from pixels to dp and height keeps a 360:54 ratio; for width 1080 at density
        // 3, px2dip gives 360, and 360*54/360 gives 54.
        config.viewWidth = px2dip(width);
        config.viewHeight = px2dip(width)*54/360;

        mBannerContainer = new FrameLayout(mActivity);
        // ADManager.closeAd uses the same "banner50" key to remove this container.
        ADManager.getInstance().addView("banner50",mBannerContainer);   // 添加到UI视图
        config.setBannerContainer(mBannerContainer);
        config.setBannerActivity(mActivity);

        // The loader uses the application context and is kept only as a local variable.
        MMAdBanner mAdBanner = new MMAdBanner(mActivity.getApplication(), param.getCode());
        mAdBanner.onCreate();
        mAdBanner.load(config, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                if (list!=null && list.size()>0){
                    EvtevelLog.i(TAG,"Banner loaded");
                    // The field keeps the latest banner so closeBanner can destroy it even when it
                    // was never shown.
                    mmBannerAd = list.get(0);
                    if (canLoadBanner){
                        bannerShow(param, list.get(0));
                    }else{
                        // A close that came before the load finished removes the container instead
                        // of showing the ad.
                        ADManager.getInstance().closeAd("banner50");
                    }
                    ADManager.getInstance().onADTJ(param, 0, 1);
                } else {
                    EvtevelLog.e(TAG,"Banner loaded, ad is null");
                    param.openFail();
                    ADManager.getInstance().onADTJ(param, 0, 0);
                }
            }

            @Override
            public void onBannerAdLoadError(MMAdError error) {
                EvtevelLog.e(TAG,"Banner error,errorCode="+error.errorCode+",externalErrorCode="+error.externalErrorCode+",errorMsg="+error.errorMessage);
                param.openFail();
                ADManager.getInstance().onADTJ(param, 0, 0);
            }
        });
	}

    /**
     * Shows a loaded banner and maps its callbacks onto param; the shown callback closes the
     * container again if closeBanner ran in the meantime.
     */
    final void bannerShow(final ADParam param, MMBannerAd mmBannerAd){
        mmBannerAd.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdShow() {
                EvtevelLog.i(TAG,"Banner showed");
                param.openSuccess();
                if (!canLoadBanner) {
                    ADManager.getInstance().closeAd("banner50");
                }
                ADManager.getInstance().onADTJ(param, 1, 1);
            }

            @Override
            public void onAdClicked() {
                EvtevelLog.i(TAG,"Banner clicked");
                // The click is sent to statistics with event code 2.
                ADManager.getInstance().onADTJ(param, 2, 1);
                param.openFail();
            }

            @Override
            public void onAdDismissed() {
                EvtevelLog.i(TAG,"Banner dismissed");
                param.setStatusClosed();
            }

            @Override
            public void onAdRenderFail(int i, String s) {
                EvtevelLog.i(TAG,"Banner renderFail");
                param.openFail();
            }
        });
    }

	/**
	 * Clears canLoadBanner first so pending load or show callbacks close instead of showing, then
	 * destroys the last banner, marks param closed when it is non-null and removes the container.
	 */
	public void closeBanner(final ADParam param) {
		EvtevelLog.i(TAG,"closeBanner");
        canLoadBanner=false;
        if (mmBannerAd!=null) {
            mmBannerAd.destroy();
        }
        if (param!=null) {
            param.setStatusClosed();
        }
        ADManager.getInstance().closeAd("banner50");

        mBannerContainer=null;
	}
	/**
	 * GONE hides the container and also frees its layout space, unlike INVISIBLE.
	 */
	public void setBannerVisibility(boolean visible) {
        if (mBannerContainer!=null)
            mBannerContainer.setVisibility(visible?View.VISIBLE:View.GONE);
	}

	//Video
	private MMAdRewardVideo mAdRewardVideo;
	/**
	 * Loaded rewarded videos keyed by ADParam id.
	 */
	HashMap<Integer, MMRewardVideoAd> videoMap = new HashMap<Integer, MMRewardVideoAd>();
    /**
     * Code the current video loader was built with; compared in loadVideo to decide whether to
     * build a new one.
     */
    private String codeIdVideo="";

	public void loadVideo(final ADParam param) {
        // The loader is rebuilt when the code changes: loads with code A, then A, then B build,
        // reuse, and build again, and videos loaded earlier stay in videoMap.
        if (mAdRewardVideo==null || !param.getCode().equals(codeIdVideo)){
            mAdRewardVideo = new MMAdRewardVideo(mActivity.getApplication(), param.getCode());
            mAdRewardVideo.onCreate();
            codeIdVideo=param.getCode();
        }

        Log.i(TAG,"loadVideo");
		MMAdConfig config = new MMAdConfig();
    	// The reward amount and name are fixed values sent with every video request.
    	config.rewardCount = 5;
    	config.rewardName = "金币";
        config.userId = "test1234";
        // Same landscape test as the interstitials, with fixed pixel view sizes as in the
        // full-screen case.
        boolean isPortrait = mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? true : false;
        if (isPortrait) {
            config.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            config.imageHeight = 1080;
            config.imageWidth = 1920;
            config.viewWidth = 1920;
            config.viewHeight = 1080;
        } else {
            config.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            config.imageHeight = 1920;
            config.imageWidth = 1080;
            config.viewWidth = 1080;
            config.viewHeight = 1920;
        }
        // The rewarded video is tied to the activity given to init.
        config.setRewardVideoActivity(mActivity);

        mAdRewardVideo.load(config, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                EvtevelLog.i(TAG, "Video load success");
                param.setStatusLoadSuccess();
                // put replaces any earlier video stored for this id.
                videoMap.put(param.getId(), mmRewardVideoAd);
                ADManager.getInstance().onADTJ(param, 0, 1);
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError error) {
                EvtevelLog.e(TAG, "Video load error,errorCode=" + error.errorCode + ",externalErrorCode=" + error.externalErrorCode + ",errorMsg=" + error.errorMessage);
                param.setStatusLoadFail();
                ADManager.getInstance().onADTJ(param, 0, 0);
            }
        });
	}

    /**
     * Shows the stored rewarded video for param's id; success is decided only when the video
     * closes, based on whether a reward or completion was seen.
     */
    public void openVideo(final ADParam param) {
        final MMRewardVideoAd rewardVideoAd = videoMap.get(param.getId());

        if (rewardVideoAd != null) {
            // A one-element array lets the anonymous listener change the flag; a new array is made
            // on each open, so a reward from an earlier show never carries over.
            final boolean [] isVideoReward={false};
            rewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                @Override
                public void onAdShown(MMRewardVideoAd ad) {
                    // 激励视频展示时回调
                    EvtevelLog.i(TAG, "Video onAdShown");
                }

                @Override
                public void onAdClicked(MMRewardVideoAd ad) {
                    // 激励视频被点击时回调
                    EvtevelLog.i(TAG, "Video onAdClicked");
                    param.onClicked();
                    // Clicks are counted right away, separately from the reward outcome decided on
                    // close.
                    ADManager.getInstance().onADTJ(param, 2, 1);
                }

                @Override
                public void onAdError(MMRewardVideoAd ad, MMAdError error) {
                    EvtevelLog.e(TAG, "Video interaction error,errorCode=" + error.errorCode + ",externalErrorCode=" + error.externalErrorCode + ",errorMsg=" + error.errorMessage);
                    // 激励视频播放出现错误时回调
                    param.openFail();
                }

                @Override
                public void onAdVideoComplete(MMRewardVideoAd ad) {
                    // 激励视频播放完成时回调
                    EvtevelLog.i(TAG, "Video onAdVideoComplete");
                    // Playing to the end counts as earned, the same as the reward callback below.
                    isVideoReward[0]=true;
                }

                @Override
                public void onAdClosed(MMRewardVideoAd ad) {
                    // 激励视频被关闭时回调, 此时才给出奖励结果
                    if (isVideoReward[0]) {
                        // Shown statistics are sent only for rewarded closes; an unrewarded close
                        // reports openFail and no shown event.
                        param.openSuccess();
                        ADManager.getInstance().onADTJ(param, 1, 1);
                    }else{
                        param.openFail();
                    }
                    EvtevelLog.i(TAG, "Video onAdClosed,isVideoReward:"+isVideoReward[0]);

                    // The closed status is set after the reward result, so the caller gets
                    // openSuccess or openFail first.
                    param.setStatusClosed();
                }

                @Override
                public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
                    // 激励视频奖励回调
                    EvtevelLog.i(TAG, "Video onAdReward");
                    // Either this callback or completion sets the flag; onAdClosed reads it.
                    isVideoReward[0]=true;
                }

                @Override
                public void onAdVideoSkipped(MMRewardVideoAd ad) {
                    // 激励视频被跳过时回调
                    EvtevelLog.i(TAG, "Video onAdVideoSkipped");
                }
            });
            rewardVideoAd.showAd(mActivity);
        }else {
            // With no stored video the open fails at once and no listener is attached.
            param.openFail();
        }
    }

    /**
     * Converts 50 dp to pixels, rounding to the nearest pixel; at density 2.75 it gives
     * (int)(137.5 + 0.5) = 138.
     */
    private int dip2px50()
    {
        DisplayMetrics dm = mActivity.getResources().getDisplayMetrics();
        int dp = (int) (50 * dm.density + 0.5f);
        return dp;
    }

    /**
     * Converts pixels to dp and rounds to the nearest whole dp by adding 0.5 before truncating;
     * 1080 px at density 3 gives (int)(360 + 0.5) = 360.
     */
    private int px2dip(float pxValue) {
        final float scale = mActivity.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Releases only the stored full-screen interstitials; interstitials, banners and rewarded
     * videos are not touched here.
     */
    public void onDestroy(Activity activity) {
        if (plaqueVideoMap != null && plaqueVideoMap.size() > 0) {
            // SparseArray is walked by index with valueAt, which visits each stored ad once before
            // the map is cleared.
            for (int i = 0; i < plaqueVideoMap.size(); i++) {
                MMFullScreenInterstitialAd mmFullScreenInterstitialAd = plaqueVideoMap.valueAt(i);
                if (mmFullScreenInterstitialAd != null) {
                    mmFullScreenInterstitialAd.onDestroy();
                }
            }
            plaqueVideoMap.clear();
        }
    }
}
