/*
 * Handles the result of a feed ad load and, on success, turns the first returned ad into a banner
 * view. It inflates the native_all_banner layout by resource name into the agent's shared
 * mBannerView and fills in the title, description, logo and one image. It then registers those
 * views with the ad so the SDK can track interaction. The banner goes to ADManager under
 * "banner50" only while the agent's canAddBanner flag is set. Load errors and empty results mark
 * the ADParam as failed.
 */
package com.norneVio.ADAgents;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.mediation_mimonew.R;
import com.norneVio.ADManager;
import com.norneVio.ADParam;
import com.norneVio.utils.NormalLoadPictrue;
import com.selnoVio.EvtevelLog;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the agent, whose activity and banner fields are read and written, and the ADParam whose
 * status each outcome updates.
 */
class MiNativeAgentClosure3 implements MMAdFeed.FeedAdListener {
    final MiNativeAgent nativeAgent;
    final ADParam adParam;

    MiNativeAgentClosure3(MiNativeAgent nativeAgent, ADParam adParam) {
        this.nativeAgent = nativeAgent;
        this.adParam = adParam;
    }

    public void onFeedAdLoaded(List<MMFeedAd> adData) {
        String imgURL = null;
        // Only the first ad in the list is used. A null list, an empty list or a null first entry
        // skips the block and ends in the failure path below it.
        if (adData != null && adData.size() > 0 && adData.get(0) != null) {
            MMFeedAd mmFeedAd = (MMFeedAd) adData.get(0);
            ADManager.getInstance().onADTJ(this.adParam, 0, 1);
            // Each successful load replaces the agent's mBannerView. Layout and view ids are
            // looked up by name with getIdentifier, which returns 0 for an unknown name, so a
            // renamed resource only fails at runtime.
            this.nativeAgent.mBannerView = (RelativeLayout) this.nativeAgent.mActivity.getLayoutInflater().inflate(this.nativeAgent.mActivity.getResources().getIdentifier("native_all_banner", "layout", this.nativeAgent.mActivity.getPackageName()), null);
            TextView mTitle = (TextView) this.nativeAgent.mBannerView.findViewById(this.nativeAgent.mActivity.getResources().getIdentifier("tv_tittle", "id", this.nativeAgent.mActivity.getPackageName()));
            TextView mDesc = (TextView) this.nativeAgent.mBannerView.findViewById(this.nativeAgent.mActivity.getResources().getIdentifier("tv_desc", "id", this.nativeAgent.mActivity.getPackageName()));
            ImageView mLogo = (ImageView) this.nativeAgent.mBannerView.findViewById(this.nativeAgent.mActivity.getResources().getIdentifier("img_logo", "id", this.nativeAgent.mActivity.getPackageName()));
            ImageView mImgClose = (ImageView) this.nativeAgent.mBannerView.findViewById(this.nativeAgent.mActivity.getResources().getIdentifier("img_close", "id", this.nativeAgent.mActivity.getPackageName()));
            final ImageView mImg = (ImageView) this.nativeAgent.mBannerView.findViewById(this.nativeAgent.mActivity.getResources().getIdentifier("img_icon", "id", this.nativeAgent.mActivity.getPackageName()));
            EvtevelLog.i("MiNativeAgent", "banner data loaded");
            // The icon URL is chosen over the image list. An ad with an icon URL and two images
            // uses the icon; an ad with no icon and two images uses the first image's URL.
            if (mmFeedAd.getIcon() != null && mmFeedAd.getIcon().getUrl() != null) {
                imgURL = mmFeedAd.getIcon().getUrl();
            } else if (!(mmFeedAd.getImageList() == null || mmFeedAd.getImageList().size() <= 0 || ((MMAdImage) mmFeedAd.getImageList().get(0)).getUrl() == null)) {
                imgURL = ((MMAdImage) mmFeedAd.getImageList().get(0)).getUrl();
            }
            // The picture loads asynchronously and its result goes to the MiNativeAgentClosure3x1
            // callback along with mImg. With no URL at all, the image slot is hidden (8 is
            // View.GONE) instead of being left blank.
            if (imgURL != null) {
                new NormalLoadPictrue().getPicture(imgURL, new MiNativeAgentClosure3x1(this, mImg));
            } else {
                mImg.setVisibility(8);
            }
            // Falls back to the bundled mi_adlogo drawable when the SDK supplies no logo bitmap.
            if (mmFeedAd.getAdLogo() != null) {
                mLogo.setImageBitmap(mmFeedAd.getAdLogo());
            } else {
                mLogo.setImageResource(R.drawable.mi_adlogo);
            }
            // A null title or description becomes an empty string, so the layout never shows its
            // placeholder text.
            mTitle.setText(mmFeedAd.getTitle() != null ? mmFeedAd.getTitle() : "");
            mDesc.setText(mmFeedAd.getDescription() != null ? mmFeedAd.getDescription() : "");
            mImgClose.setOnClickListener(new MiNativeAgentClosure3x2(this));
            // The whole banner, the image and the description are click areas, and the title is
            // passed as the creative view. The layout params are WRAP_CONTENT (-2) in both
            // directions.
            List<View> clickViewList = new ArrayList();
            clickViewList.add(this.nativeAgent.mBannerView);
            clickViewList.add(mImg);
            clickViewList.add(mDesc);
            List<View> creativeViewList = new ArrayList();
            creativeViewList.add(mTitle);
            // The video callbacks only log and do not change the ADParam.
            mmFeedAd.registerView(this.nativeAgent.mActivity, this.nativeAgent.mBannerView, this.nativeAgent.mBannerView, clickViewList, creativeViewList, new FrameLayout.LayoutParams(-2, -2), new MiNativeAgentClosure3x3(this), new MMFeedAd.FeedAdVideoListener() {
                public void onVideoLoaded(int videoDuration) {
                    EvtevelLog.i("MiNativeAgent", "banner video loaded");
                }

                public void onVideoStart() {
                    EvtevelLog.i("MiNativeAgent", "banner video start");
                }

                public void onVideoPause() {
                    EvtevelLog.i("MiNativeAgent", "banner video pause");
                }

                public void onVideoResume() {
                    EvtevelLog.i("MiNativeAgent", "banner video resume");
                }

                public void onVideoCompleted() {
                    EvtevelLog.i("MiNativeAgent", "banner video complete");
                }

                public void onVideoError(MMAdError error) {
                    EvtevelLog.i("MiNativeAgent", "banner video play error,errorCode=" + error.errorCode + ",externalErrorCode=" + error.externalErrorCode + ",errorMsg=" + error.errorMessage);
                }
            });
            // When canAddBanner is false, the method returns without adding the view or calling
            // openSuccess. The banner stays built in mBannerView but is not shown.
            if (this.nativeAgent.canAddBanner) {
                ADManager.getInstance().addView("banner50", this.nativeAgent.mBannerView);
                this.adParam.openSuccess();
                return;
            }
            return;
        }
        // Reached only when no usable ad was returned.
        this.adParam.setStatusLoadFail();
        EvtevelLog.i("MiNativeAgent", "banner adData is null");
    }

    /**
     * Logs the SDK error fields, marks the load failed and reports 0,0 to onADTJ, where the
     * success path reports 0,1.
     */
    public void onFeedAdLoadError(MMAdError error) {
        EvtevelLog.i("MiNativeAgent", "banner load failed,errorCode=" + error.errorCode + ",externalErrorCode=" + error.externalErrorCode + ",errorMsg=" + error.errorMessage);
        this.adParam.setStatusLoadFail();
        ADManager.getInstance().onADTJ(this.adParam, 0, 0);
    }
}
