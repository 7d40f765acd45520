/*
 * Builds and shows native feed ads from the mediation SDK in three forms: an interstitial
 * ("plaque"), a banner and a message wall. init must run first, because every other method reads
 * mActivity and the interstitial path also needs plaqueWidth. loadIntersitial requests one ad,
 * fills an inflated layout and downloads its images. Only when the big image arrives does it store
 * the layout and its height in two sparse arrays keyed by the ad's id. openIntersitial reads those
 * arrays and hands the view to ADManager, and closeIntersitial clears them. openBanner and loadMsg
 * hand their results to separate listener objects, and openMsg resizes and shows a view only if
 * msgViewMap already holds one for the ad's id.
 */
package com.norneVio.ADAgents;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.mediation_mimonew.R;
import com.norneVio.ADManager;
import com.norneVio.ADParam;
import com.norneVio.utils.NormalLoadPictrue;
import com.selnoVio.EvtevelLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

public class MiNativeAgent {
    /**
     * Interstitial width in pixels: 90% of the shorter screen side, set by init. It is also the
     * cap on interstitial height in openIntersitial.
     */
    int plaqueWidth;
    ADParam bannerParam;
    /**
     * Laid-out interstitial views keyed by ADParam id. An entry exists only after the big image
     * downloaded, and closeIntersitial removes it.
     */
    SparseArray<RelativeLayout> plaqueViewArray = new SparseArray<>();
    /**
     * Interstitial heights in pixels, written and removed together with plaqueViewArray under the
     * same id.
     */
    SparseArray<Integer> plaqueHeightArray = new SparseArray<>();
    Activity mActivity;
    /**
     * Reopens the banner with the last bannerParam. openBanner cancels any pending post and posts
     * this again 30 s later, so the banner refreshes every 30 s until closeBanner removes the
     * callback.
     */
    private Handler bannerHandler = new Handler();
    private Runnable bannerRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            if (bannerParam != null) openBanner(bannerParam);
        }
    };
    /**
     * Set true by openBanner and false by closeBanner.
     */
    boolean canAddBanner = true;

    /**
     * Message-wall views keyed by ADParam id; openMsg only reads this map.
     */
    SparseArray<RelativeLayout> msgViewMap = new SparseArray<>();
    /**
     * Reset to null by openBanner and closeBanner; setBannerVisibility does nothing while it is
     * null.
     */
    RelativeLayout mBannerView;
    private static final String TAG = "MiNativeAgent";

    /**
     * Uses the shorter side so plaqueWidth does not depend on orientation. Always returns true.
     */
    public boolean init(Activity activity)
    {
        mActivity = activity;

        WindowManager wm = mActivity.getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        // Example: landscape 2340x1080 gives 1080 * 9 / 10 = 972, the same as portrait 1080x2340.
        if (screenWidth > screenHeight)
        {
            plaqueWidth = screenHeight * 9 / 10;
        }
        else
        {
            plaqueWidth = screenWidth * 9 / 10;
        }

        return true;
    }
    //插屏
    public void loadIntersitial(final ADParam adParam)
    {
        // A fresh MMAdFeed is created for each request, using the ad's code, and onCreate is
        // called before load.
        MMAdFeed feedAd = new MMAdFeed(mActivity.getApplication(), adParam.getCode());
        feedAd.onCreate();
        MMAdConfig config = new MMAdConfig();
        config.imageWidth = 240;
        config.imageHeight = 180;
        config.adCount = 1;   // 一次请求一条广告
        feedAd.load(config, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoaded(List<MMFeedAd> list) {
                // A null or empty list, or a null first item, takes the same failure path as
                // onFeedAdLoadError: load fail plus onADTJ(adParam,0,0).
                if (list == null || list.size() <= 0 || list.get(0) == null){
                    adParam.setStatusLoadFail();
                    EvtevelLog.i(TAG,"Plaque adData is null");
                    ADManager.getInstance().onADTJ(adParam,0,0);
                    return;
                }

                MMFeedAd adItemData = list.get(0);
                ADManager.getInstance().onADTJ(adParam,0,1);
                LayoutInflater inflater = mActivity.getLayoutInflater();
                // Layout and view ids are resolved by name through getIdentifier at runtime, so
                // the inflated layout must contain views with these names.
                int layoutId = mActivity.getResources().getIdentifier("native_all_plaque", "layout", mActivity.getPackageName());
                final RelativeLayout layout = (RelativeLayout)inflater.inflate(layoutId, null);
                int imageViewId = mActivity.getResources().getIdentifier("img_icon", "id", mActivity.getPackageName());
                final ImageView icon = (ImageView)layout.findViewById(imageViewId);
                int titleId = mActivity.getResources().getIdentifier("tv_tittle", "id", mActivity.getPackageName());
                TextView title = (TextView)layout.findViewById(titleId);
                int descId = mActivity.getResources().getIdentifier("tv_desc", "id", mActivity.getPackageName());
                TextView desc = (TextView)layout.findViewById(descId);
                int big_image_id = mActivity.getResources().getIdentifier("img_big", "id", mActivity.getPackageName());
                final ImageView imgBig = (ImageView)layout.findViewById(big_image_id);
                int img_logo_id = mActivity.getResources().getIdentifier("img_logo", "id", mActivity.getPackageName());
                ImageView imgLogo = (ImageView)layout.findViewById(img_logo_id);
                int video_view_id = mActivity.getResources().getIdentifier("video_view", "id", mActivity.getPackageName());
                FrameLayout videoView = (FrameLayout)layout.findViewById(video_view_id);
                int closeViewId = mActivity.getResources().getIdentifier("close", "id", mActivity.getPackageName());
                ImageView imgClose = (ImageView)layout.findViewById(closeViewId);

                // The SDK's video view is fetched here but added to the video frame only for
                // pattern type 5 further down.
                View adVideoView = adItemData.getVideoView(mActivity);
                EvtevelLog.i(TAG,"Plaque data loaded");


                // The icon prefers the ad's icon URL and falls back to the first image-list URL.
                // If neither exists, the icon is hidden, and a failed download also hides it.
                String iconUrl = null;
                //强制加载图片
                if (adItemData.getIcon().getUrl() != null) {
                    iconUrl = adItemData.getIcon().getUrl();
                } else if (adItemData.getImageList() != null && adItemData.getImageList().size() > 0 && adItemData.getImageList().get(0) != null
                        && adItemData.getImageList().get(0).getUrl() != null) {
                    iconUrl = adItemData.getImageList().get(0).getUrl();
                } else {
                    icon.setVisibility(View.GONE);
                }

                if (iconUrl != null){
                    new NormalLoadPictrue().getPicture(iconUrl, new NormalLoadPictrue.PicLoadListener() {
                        @Override
                        public void onLoaded(Bitmap bitmap) {
                            icon.setImageBitmap(bitmap);
                            EvtevelLog.i(TAG,"Plaque icon loaded");
                        }

                        @Override
                        public void onFail() {
                            EvtevelLog.i(TAG,"Plaque icon load failed");
                            icon.setVisibility(View.GONE);
                        }
                    });
                }
                // The SDK-supplied logo bitmap is used when present, otherwise the bundled
                // drawable.
                if (adItemData.getAdLogo() != null) {
                    imgLogo.setImageBitmap(adItemData.getAdLogo());
                }
                else {
                    imgLogo.setImageResource(R.drawable.mi_adlogo);
                }
                // The big image uses the opposite preference: first image-list URL, then icon URL.
                // With neither, the load fails and returns before the close button and
                // registerView are set up.
                String bigImageUrl;
                if (adItemData.getImageList() != null && adItemData.getImageList().size() > 0 && adItemData.getImageList().get(0) != null
                        && adItemData.getImageList().get(0).getUrl() != null) {
                    bigImageUrl = adItemData.getImageList().get(0).getUrl();
                } else {
                    if (adItemData.getIcon().getUrl() != null){
                        bigImageUrl = adItemData.getIcon().getUrl();
                    }else{
                        EvtevelLog.i(TAG,"Plaque load failed; image url is null");
                        adParam.setStatusLoadFail();
                        return;
                    }
                }

                // The whole load's success hinges on this download. Only onLoaded marks success
                // and stores the layout, so after onFail openIntersitial finds no view and reports
                // openFail.
                new NormalLoadPictrue().getPicture(bigImageUrl, new NormalLoadPictrue.PicLoadListener() {
                    @Override
                    public void onLoaded(Bitmap bitmap) {
                        imgBig.setImageBitmap(bitmap);
                        adParam.setStatusLoadSuccess();
                        // Height is plaqueWidth scaled by the image's aspect ratio, plus 54 dp for
                        // the text rows. Example: plaqueWidth 972, image 720x540, density 3 gives
                        // 972*540/720 = 729, plus 162, so 891. Multiplying before dividing keeps
                        // integer precision.
                        int h = plaqueWidth * bitmap.getHeight() / bitmap.getWidth() + dip2px(54);
                        plaqueHeightArray.put(adParam.getId(), h);
                        plaqueViewArray.put(adParam.getId(),layout);
                        EvtevelLog.i(TAG,"Plaque image load success");
                    }

                    @Override
                    public void onFail() {
                        adParam.setStatusLoadFail();
                        EvtevelLog.i(TAG,"Plaque image load fail");
                    }
                });
                // Only for pattern type 5 is the SDK video view placed into the video frame, and
                // only when it is non-null.
                if (adItemData.getPatternType() == 5) {
                    if (adVideoView != null)
                        videoView.addView(adVideoView);
                }
                // A null title or description is set to empty text rather than left as the
                // layout's default.
                if (adItemData.getTitle() != null){
                    title.setText(adItemData.getTitle());
                }
                else{
                    title.setText("");
                }
                if (adItemData.getDescription() != null){
                    desc.setText(adItemData.getDescription());
                }
                else{
                    desc.setText("");
                }

                // The close button goes through closeIntersitial, so the stored view and height
                // are dropped too.
                imgClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        closeIntersitial(adParam);
                    }
                });

                //点击区域
                List<View> clickViews = new ArrayList<View>();
                // The whole layout, icon, description and big image register as clickable; the
                // title is passed separately as the creative view.
                clickViews.add(layout);
                clickViews.add(icon);
                clickViews.add(desc);
                clickViews.add(imgBig);
                List<View> creativeViews = new ArrayList<View>();
                creativeViews.add(title);

                // registerView binds the layout to the ad, and its callbacks drive adParam's
                // state: shown leads to openSuccess and a report, clicked to onClicked and a
                // report, and a render error to openFail followed by a close.
                adItemData.registerView(mActivity,   //当前上下文
                        layout,      //整个广告view
                        layout,            //广告的点击区域
                        clickViews,     //可点击的区域
                        creativeViews,    //广告的创作区域
                        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT),
                        //广告的布局尺寸
                        new MMFeedAd.FeedAdInteractionListener() {
                            @Override
                            public void onAdShown(MMFeedAd mmFeedAd) {
                                EvtevelLog.i(TAG,"Plaque opened");
                                adParam.openSuccess();
                                ADManager.getInstance().onADTJ(adParam,1,1);
                                //广告可见时回调
                            }

                            @Override
                            public void onAdClicked(MMFeedAd mmFeedAd) {
                                EvtevelLog.i(TAG,"Plaque clicked");
                                adParam.onClicked();
                                ADManager.getInstance().onADTJ(adParam,2,1);
                                //广告被点击时回调
                            }

                            @Override
                            public void onAdError(MMFeedAd mmFeedAd, MMAdError adError) {
                                EvtevelLog.i(TAG,"Plaque open error,errorCode="+adError.errorCode+",externalErrorCode="+adError.externalErrorCode+",errorMsg="+adError.errorMessage);
                                //当自渲染信息流广告样式错误时回调
                                adParam.openFail();
                                // Closing on error also removes the stored view, so a later
                                // openIntersitial reports openFail instead of showing the broken
                                // one.
                                closeIntersitial(adParam);
                            }
                        },
                        new MMFeedAd.FeedAdVideoListener() {
                            @Override
                            public void onVideoLoaded(int i) {
                                EvtevelLog.i(TAG,"Plaque video loaded");
                                //视频广告加载完成
                            }

                            @Override
                            public void onVideoStart() {
                                EvtevelLog.i(TAG,"Plaque video start");
                                // Once the video starts, the big image is hidden so it no longer
                                // covers the video frame.
                                imgBig.setVisibility(View.GONE);
                                //视频播放开始时回调
                            }

                            @Override
                            public void onVideoPause() {
                                //视频暂停时回调
                                EvtevelLog.i(TAG,"Plaque video pause");
                            }

                            @Override
                            public void onVideoResume() {
                                //视频被恢复时回调
                                EvtevelLog.i(TAG,"Plaque video resume");
                            }

                            @Override
                            public void onVideoCompleted() {
                                //视频播放完成时回调
                                EvtevelLog.i(TAG,"Plaque video complete");
                            }

                            @Override
                            public void onVideoError(MMAdError adError) {
                                //视频播放过程中发生错误回调
                                EvtevelLog.i(TAG,"Plaque video play error,errorCode="+adError.errorCode+",externalErrorCode="+adError.externalErrorCode+",errorMsg="+adError.errorMessage);
                            }
                        });
            }

            @Override
            public void onFeedAdLoadError(MMAdError adError) {
                // An SDK load error marks the load failed and reports it with the same arguments
                // as an empty result.
                EvtevelLog.i(TAG,"Plaque load failed,errorCode="+adError.errorCode+",externalErrorCode="+adError.externalErrorCode+",errorMsg="+adError.errorMessage);
                // 拉取广告失败时回调
                adParam.setStatusLoadFail();
                ADManager.getInstance().onADTJ(adParam,0,0);
            }
        });
    }

    /**
     * Needs an earlier successful loadIntersitial for the same id. The height is capped at
     * plaqueWidth. Example: plaqueWidth 972 with a 720x900 image at density 3 gives 1215 + 162 =
     * 1377, which is cut to 972, while 891 stays unchanged.
     */
    public void openIntersitial(ADParam adParam) {
        RelativeLayout plaqueView = plaqueViewArray.get(adParam.getId());

        if (plaqueView != null)
        {
            // The height entry is put together with the view entry, so it is present whenever
            // plaqueView is non-null.
            int h = (int)plaqueHeightArray.get(adParam.getId());
            if (h > plaqueWidth) h = plaqueWidth;
            ADManager.getInstance().addPlaque(plaqueView, adParam, new FrameLayout.LayoutParams(plaqueWidth, h));
        }
        else
        {
            adParam.openFail();
        }

    }

    /**
     * Closes the "plaque" slot in ADManager and removes both entries, so this id cannot be opened
     * again until it reloads.
     */
    public void closeIntersitial(ADParam adParam){
        ADManager.getInstance().closeAd("plaque");
        plaqueViewArray.remove(adParam.getId());
        plaqueHeightArray.remove(adParam.getId());
        adParam.setStatusClosed();
    }

    //Banner
    public void loadBanner(ADParam adParam) {
        // No request happens here: the banner is only marked loaded, and the real fetch is done by
        // openBanner.
        adParam.setStatusLoadSuccess();
    }

    /**
     * Each call discards the previous banner view, closes any "banner50" ad and restarts the 30 s
     * refresh timer. The removeCallbacks before postDelayed keeps repeated calls from stacking
     * refreshes.
     */
    public void openBanner(final ADParam adParam)
    {
        mBannerView = null;
        //关闭全局小Banner广告
        ADManager.getInstance().closeAd("banner50");
        bannerParam = adParam;
        bannerHandler.removeCallbacks(bannerRunnable);
        bannerHandler.postDelayed(bannerRunnable,30000); //30秒后重新拉取广告
        canAddBanner = true;

        // Requests one 240x240 ad; the result is handled by a MiNativeAgentClosure3 built from
        // this agent and adParam.
        final MMAdFeed adMsg = new MMAdFeed(mActivity.getApplication(), adParam.getCode());
        adMsg.onCreate();
        MMAdConfig config = new MMAdConfig();
        config.imageWidth = 240;
        config.imageHeight = 240;
        config.adCount = 1;//一次拉取一条广告
        adMsg.load(config, new MiNativeAgentClosure3(this, adParam));
    }


    /**
     * Accepts a null adParam. Removing the callback stops the pending refresh, so the banner is
     * not reopened after closing.
     */
    public void closeBanner(ADParam adParam)
    {
        if (adParam != null) adParam.setStatusClosed();
        ADManager.getInstance().closeAd("banner50");
        bannerHandler.removeCallbacks(bannerRunnable);
        canAddBanner = false;
        mBannerView = null;
    }

    public void setBannerVisibility(boolean visibility) {
        if (mBannerView != null){
            // Shows or hides the current banner view; closeMsg and openMsg use this to hide the
            // banner while the message wall is up.
            mBannerView.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }
    //推荐墙
    public void loadMsg(ADParam adParam){
        // Same request settings as the banner; the result goes to a MiNativeAgentClosure4 built
        // from this agent and adParam.
        MMAdFeed adMsg = new MMAdFeed(mActivity.getApplication(), adParam.getCode());
        adMsg.onCreate();

        MMAdConfig config = new MMAdConfig();
        config.imageWidth = 240;
        config.imageHeight = 240;
        config.adCount = 1; //一次拉取一条广告
        adMsg.load(config, new MiNativeAgentClosure4(this, adParam));
    }

    /**
     * Reads "width", "x" and "y" from adParam as pixel strings. An empty value leaves -1. A given
     * width sets the outer size to width by width + 3.
     */
    public void openMsg(ADParam adParam){
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        String sWidth = adParam.getValue("width");
        int width = -1;
        if (sWidth.length() > 0){
            width = Integer.parseInt(sWidth);
            param.width = Integer.parseInt(sWidth);
            param.height = Integer.parseInt(sWidth) + 3;
        }
        String sX = adParam.getValue("x");
        int x = -1;
        if (sX.length() > 0){
            x  = Integer.parseInt(sX);
        }
        String sY = adParam.getValue("y");
        int y = -1;
        if (sY.length() > 0){
            // 减去描述的高度和底部间距
            y = Integer.parseInt(sY) - (width * 28 * 3 / 720 + width * 2 * 3 / 720);
        }
        param.setMargins(x, y, -1, -1);
        EvtevelLog.i(TAG,"x="+x+"  y="+y+" with="+param.width+" height="+param.height);

        int mi_img_close_window_widthDp = 30;
        int mi_adlogo_logo_widthDp = 20;
        int mi_tv_tittle_elementHeightDp = 11;
        int mi_tv_desc_marginHorizontalDp = 10;

        // The dp sizes are converted to pixels with dip2px before use.
        mi_img_close_window_widthDp = dip2px(mi_img_close_window_widthDp);
        mi_adlogo_logo_widthDp = dip2px(mi_adlogo_logo_widthDp);
        mi_tv_tittle_elementHeightDp = dip2px(mi_tv_tittle_elementHeightDp);
        mi_tv_desc_marginHorizontalDp = dip2px(mi_tv_desc_marginHorizontalDp);

        // Keeps the action button at a 110:598 height-to-width ratio; width 720 gives 132.
        int actionHeight = width * 110 / 598;

        EvtevelLog.i(TAG,"width="+width+"  height="+"-1"+" 30dp="+mi_img_close_window_widthDp+" 20dp="+mi_adlogo_logo_widthDp+" 描述11dp="+mi_tv_tittle_elementHeightDp+" 标题10dp="+mi_tv_desc_marginHorizontalDp+"  按钮高度:"+actionHeight);

        // Only an entry already present for this id is shown; otherwise openFail is reported.
        RelativeLayout msgView = msgViewMap.get(adParam.getId());
        if (msgView != null){
            // 大布局
            int rt_ad_content_id = mActivity.getResources().getIdentifier("rl_adContent", "id", mActivity.getPackageName());
            RelativeLayout rl_adContent = (RelativeLayout) msgView.findViewById(rt_ad_content_id);
            // Children are sized in proportion to width, scaled from a 720-pixel reference. At
            // width 720: description 84 high with 33 px text, middle block 426 high, title row 54
            // high at top margin 84 + 426 + 12 = 522, and button 360x132.
            rl_adContent.setLayoutParams(new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));

            // 描述
            int tv_desc_id = mActivity.getResources().getIdentifier("tv_desc", "id", mActivity.getPackageName());
            TextView tv_desc = (TextView) msgView.findViewById(tv_desc_id);
            RelativeLayout.LayoutParams tv_desc_param = new RelativeLayout.LayoutParams(width, width * 28 * 3 / 720);
            tv_desc_param.bottomMargin = width * 2 * 3 / 720;
            tv_desc_param.leftMargin  = mi_tv_desc_marginHorizontalDp;
            tv_desc_param.rightMargin = mi_tv_desc_marginHorizontalDp;
            tv_desc.setLayoutParams(tv_desc_param);
            tv_desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 33 / 720);

            // icon、大图和logo
            int rl_middle_id = mActivity.getResources().getIdentifier("rl_middle", "id", mActivity.getPackageName());
            RelativeLayout rl_middle = (RelativeLayout) msgView.findViewById(rl_middle_id);
            RelativeLayout.LayoutParams rl_middle_param = new RelativeLayout.LayoutParams(width, width * 426 / 720);
            rl_middle_param.leftMargin  = mi_tv_desc_marginHorizontalDp;
            rl_middle_param.rightMargin = mi_tv_desc_marginHorizontalDp;
            rl_middle_param.topMargin   = width * 30 * 3 / 720;
            rl_middle.setLayoutParams(rl_middle_param);

            // 标题
            int ll_tittle_id = mActivity.getResources().getIdentifier("ll_tittle", "id", mActivity.getPackageName());
            LinearLayout ll_tittle = (LinearLayout) msgView.findViewById(ll_tittle_id);
            RelativeLayout.LayoutParams ll_tittle_param = new RelativeLayout.LayoutParams(width, width * 18 * 3 / 720);
            ll_tittle_param.topMargin   = width * 28 * 3 / 720 + width * 426 / 720 + width * 4 * 3 / 720;
            ll_tittle_param.leftMargin  = mi_tv_desc_marginHorizontalDp;
            ll_tittle_param.rightMargin = mi_tv_desc_marginHorizontalDp;
            ll_tittle.setLayoutParams(ll_tittle_param);
            int tv_tittle_id = mActivity.getResources().getIdentifier("tv_tittle", "id", mActivity.getPackageName());
            TextView tv_tittle = (TextView) msgView.findViewById(tv_tittle_id);
            tv_tittle.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 30 / 720);

            // 按钮
            int tv_action_id = mActivity.getResources().getIdentifier("tv_action", "id", mActivity.getPackageName());
            TextView tv_action = (TextView) msgView.findViewById(tv_action_id);
            RelativeLayout.LayoutParams tv_action_param = new RelativeLayout.LayoutParams(width/2, actionHeight);
            // Button text is 40% of the button height in dp, using integer steps and applied in sp
            // by setTextSize(float). Example: width 720 at density 3 gives 132 px, which is 44 dp,
            // so 44 * 4 / 10 = 17.
            tv_action.setTextSize(px2dip(width * 110f/598) * 4/10);
            tv_action_param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            tv_action_param.addRule(RelativeLayout.CENTER_HORIZONTAL);
            tv_action_param.topMargin = width * 5 * 3 / 720;
            tv_action.setLayoutParams(tv_action_param);


            // Hides the banner while the message wall is shown; closeMsg shows it again.
            MMAdManager.getInstance().setBannerVisibility(false);
            ADManager.getInstance().addView("msg", msgView, param);
            adParam.openSuccess();
        }
        else{
          adParam.openFail();
        }
    }


    /**
     * Closes the "msg" slot, marks the ad closed and makes the banner visible again.
     */
    public void closeMsg(ADParam adParam)
    {
        ADManager.getInstance().closeAd("msg");
        adParam.setStatusClosed();
        MMAdManager.getInstance().setBannerVisibility(true);
    }

    /**
     * Converts dp to pixels using the display density, rounding to the nearest integer with + 0.5.
     * Example: 54 dp at density 2.75 gives 148.5 + 0.5, so 149.
     */
    final int dip2px(float dpValue) {
        final float scale = mActivity.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Converts pixels back to dp with the same round-to-nearest rule; 132 px at density 3 gives
     * 44.
     */
    private int px2dip(float px)
    {
        float ds = mActivity.getResources().getDisplayMetrics().density;
        return (int)(px/ds + 0.5f);
    }

}
