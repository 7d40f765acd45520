/*
 * Builds the message-style native ad view from the first ad of a feed load. It inflates native_msg
 * and fills in a large image, logo, title, description, icon, action button and, for one pattern
 * type, a video view. It then stores the view in the agent's msgViewMap under the ADParam id and
 * registers it with the SDK for impression, click and error callbacks. The ADParam is only marked
 * loaded after the large picture downloads. A missing image URL, a failed picture download or an
 * SDK load error marks it failed.
 */
package com.norneVio.ADAgents;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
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

class MiNativeAgentClosure4 implements MMAdFeed.FeedAdListener {
    final MiNativeAgent nativeAgent;
    final ADParam adParam;

    MiNativeAgentClosure4(MiNativeAgent nativeAgent, ADParam adParam) {
        this.nativeAgent = nativeAgent;
        this.adParam = adParam;
    }

    public void onFeedAdLoaded(List<MMFeedAd> adData) {
        // For a null, empty or null-first list, this path reports 0,0 to onADTJ and returns
        // without changing the ADParam status.
        if (adData == null || adData.size() <= 0 || adData.get(0) == null) {
            EvtevelLog.i("MiNativeAgent", "Msg load failed, adData is empty");
            ADManager.getInstance().onADTJ(this.adParam, 0, 0);
            return;
        }
        MMFeedAd mmFeedAd = (MMFeedAd) adData.get(0);
        // onADTJ receives 0,1 here when the ad data arrives and again in onLoaded once the picture
        // has downloaded.
        ADManager.getInstance().onADTJ(this.adParam, 0, 1);
        int layout = this.nativeAgent.mActivity.getResources().getIdentifier("native_msg", "layout", this.nativeAgent.mActivity.getPackageName());
        String imgUrl = null;
        final RelativeLayout inflate = (RelativeLayout) this.nativeAgent.mActivity.getLayoutInflater().inflate(layout, null);
        final ImageView mImg = (ImageView) inflate.findViewById(this.nativeAgent.mActivity.getResources().getIdentifier("img_big", "id", this.nativeAgent.mActivity.getPackageName()));
        ImageView mLogo = (ImageView) inflate.findViewById(this.nativeAgent.mActivity.getResources().getIdentifier("img_logo", "id", this.nativeAgent.mActivity.getPackageName()));
        if (mmFeedAd.getAdLogo() != null) {
            mLogo.setImageBitmap(mmFeedAd.getAdLogo());
        } else {
            mLogo.setImageResource(R.drawable.mi_adlogo);
        }
        TextView mTitle = (TextView) inflate.findViewById(this.nativeAgent.mActivity.getResources().getIdentifier("tv_tittle", "id", this.nativeAgent.mActivity.getPackageName()));
        TextView mDesc = (TextView) inflate.findViewById(this.nativeAgent.mActivity.getResources().getIdentifier("tv_desc", "id", this.nativeAgent.mActivity.getPackageName()));
        final ImageView mIcon = (ImageView) inflate.findViewById(this.nativeAgent.mActivity.getResources().getIdentifier("img_icon", "id", this.nativeAgent.mActivity.getPackageName()));
        // The priority is the reverse of the banner's: the first image-list URL wins, and the icon
        // URL is the fallback. An ad with an icon and no images therefore shows the icon as its
        // large picture.
        if (mmFeedAd.getImageList() != null && mmFeedAd.getImageList().size() > 0 && ((MMAdImage) mmFeedAd.getImageList().get(0)).getUrl() != null) {
            imgUrl = ((MMAdImage) mmFeedAd.getImageList().get(0)).getUrl();
        } else if (!(mmFeedAd.getIcon() == null || mmFeedAd.getIcon().getUrl() == null)) {
            imgUrl = mmFeedAd.getIcon().getUrl();
        }
        // With no URL at all, the method marks the load failed and returns before anything is
        // stored in msgViewMap or registered.
        if (imgUrl == null) {
            this.adParam.setStatusLoadFail();
            ADManager.getInstance().onADTJ(this.adParam, 0, 0);
            return;
        }
        // The download is asynchronous, so the rest of the view is built, stored and registered
        // before onLoaded or onFail runs. Success is set only in onLoaded. FIT_XY stretches the
        // bitmap to fill mImg without keeping its aspect ratio.
        new NormalLoadPictrue().getPicture(imgUrl, new NormalLoadPictrue.PicLoadListener() {
            public void onLoaded(Bitmap bitmap) {
                EvtevelLog.i("MiNativeAgent", "Msg load success,picture loaded");
                mImg.setImageBitmap(bitmap);
                mImg.setScaleType(ImageView.ScaleType.FIT_XY);
                MiNativeAgentClosure4.this.adParam.setStatusLoadSuccess();
                ADManager.getInstance().onADTJ(MiNativeAgentClosure4.this.adParam, 0, 1);
            }

            public void onFail() {
                MiNativeAgentClosure4.this.adParam.setStatusLoadFail();
                ADManager.getInstance().onADTJ(MiNativeAgentClosure4.this.adParam, 0, 0);
                EvtevelLog.e("MiNativeAgent", "Msg load fail,picture failed");
            }
        });
        if (mmFeedAd.getDescription() != null) {
            mDesc.setText(mmFeedAd.getDescription());
        }
        if (mmFeedAd.getTitle() != null) {
            mTitle.setText(mmFeedAd.getTitle());
        }
        // The small icon is fetched separately from the large picture. If that fetch fails it is
        // ignored and the icon stays empty; if there is no icon URL, the view is hidden.
        if (mmFeedAd.getIcon() == null || mmFeedAd.getIcon().getUrl() == null) {
            mIcon.setVisibility(8);
        } else {
            new NormalLoadPictrue().getPicture(mmFeedAd.getIcon().getUrl(), new NormalLoadPictrue.PicLoadListener() {
                public void onLoaded(Bitmap bitmap) {
                    mIcon.setImageBitmap(bitmap);
                }

                public void onFail() {
                }
            });
        }
        final TextView mAction = (TextView) inflate.findViewById(this.nativeAgent.mActivity.getResources().getIdentifier("tv_action", "id", this.nativeAgent.mActivity.getPackageName()));
        // TextUtils.isEmpty is true for both null and "", so either hides the action button.
        if (TextUtils.isEmpty(mmFeedAd.getCTAText())) {
            mAction.setVisibility(8);
        } else {
            mAction.setText(mmFeedAd.getCTAText());
            mAction.setBackgroundResource(this.nativeAgent.mActivity.getResources().getIdentifier("native_msg_empty_button", "drawable", this.nativeAgent.mActivity.getPackageName()));
        }
        // The SDK reports app-download states here, and each one rewrites the action button label.
        // Progress joins a fixed prefix, the percent value and "%", so i=40 shows the prefix
        // followed by 40%. onIdle leaves the label unchanged.
        mmFeedAd.setDownLoadListener(new MMFeedAd.FeedAdAppDownLoadListener() {
            public void onDownLoadProgress(MMFeedAd mmFeedAd, int i) {
                Log.i("MiNativeAgent", "progress=" + i);
                mAction.setText("\u4e0b\u8f7d" + i + "%");
            }

            public void onDownLoadFinished(MMFeedAd mmFeedAd) {
                mAction.setText("点击安装");
            }

            public void onDownloadFailed(MMFeedAd mmFeedAd) {
                mAction.setText("重新下载");
            }

            public void onDownloadPause(MMFeedAd mmFeedAd) {
                mAction.setText("继续下载");
            }

            public void onIdle(MMFeedAd mmFeedAd) {
            }

            public void onInstalled(MMFeedAd mmFeedAd) {
                mAction.setText("打    开");
            }
        });
        ((ImageView) inflate.findViewById(this.nativeAgent.mActivity.getResources().getIdentifier("close", "id", this.nativeAgent.mActivity.getPackageName()))).setOnClickListener(new View.OnClickListener() {
            // Asks ADManager to close the "msg" ad and then marks this ADParam closed.
            public void onClick(View v) {
                ADManager.getInstance().closeAd("msg");
                MiNativeAgentClosure4.this.adParam.setStatusClosed();
            }
        });
        // When getPatternType returns 5, the SDK's video view gets the plaque_background color and
        // becomes the only child of fl_videoView; removeAllViews clears any earlier child first.
        // Any other type hides the container.
        int adInfoType = mmFeedAd.getPatternType();
        final FrameLayout mVideo = (FrameLayout) inflate.findViewById(this.nativeAgent.mActivity.getResources().getIdentifier("fl_videoView", "id", this.nativeAgent.mActivity.getPackageName()));
        if (adInfoType == 5) {
            View view = mmFeedAd.getVideoView(this.nativeAgent.mActivity);
            view.setBackgroundColor(this.nativeAgent.mActivity.getResources().getColor(R.color.plaque_background));
            mVideo.removeAllViews();
            mVideo.addView(view);
        } else {
            mVideo.setVisibility(8);
        }
        // The view is stored under adParam.getId() even while the large picture may still be
        // loading, so the map can hold an entry whose ADParam is not yet marked loaded.
        this.nativeAgent.msgViewMap.put(this.adParam.getId(), inflate);
        // The container, texts, icon, large image and video all count as click areas, and the
        // action button is the creative view. The layout params are MATCH_PARENT (-1) in both
        // directions.
        List<View> clickViewList = new ArrayList();
        clickViewList.add(inflate);
        clickViewList.add(mTitle);
        clickViewList.add(mDesc);
        clickViewList.add(mIcon);
        clickViewList.add(mImg);
        clickViewList.add(mVideo);
        List<View> creativeViewList = new ArrayList();
        creativeViewList.add(mAction);
        mmFeedAd.registerView(this.nativeAgent.mActivity, inflate, inflate, clickViewList, creativeViewList, new FrameLayout.LayoutParams(-1, -1), new MMFeedAd.FeedAdInteractionListener() {
            // An impression reports 1,1 to onADTJ, and a click first calls onClicked and then
            // reports 2,1.
            public void onAdShown(MMFeedAd mmFeedAd) {
                ADManager.getInstance().onADTJ(MiNativeAgentClosure4.this.adParam, 1, 1);
                EvtevelLog.i("MiNativeAgent", "Msg opened");
            }

            public void onAdClicked(MMFeedAd mmFeedAd) {
                MiNativeAgentClosure4.this.adParam.onClicked();
                ADManager.getInstance().onADTJ(MiNativeAgentClosure4.this.adParam, 2, 1);
                EvtevelLog.i("MiNativeAgent", "Msg clicked");
            }

            // A display error marks the ADParam closed and asks the agent to close the message for
            // this same ADParam.
            public void onAdError(MMFeedAd mmFeedAd, MMAdError error) {
                EvtevelLog.i("MiNativeAgent", "Msg open error,errorCode=" + error.errorCode + ",externalErrorCode=" + error.externalErrorCode + ",errorMsg=" + error.errorMessage);
                MiNativeAgentClosure4.this.adParam.setStatusClosed();
                MiNativeAgentClosure4.this.nativeAgent.closeMsg(MiNativeAgentClosure4.this.adParam);
            }
        }, new MMFeedAd.FeedAdVideoListener() {
            // As with the banner, the video callbacks only log.
            public void onVideoLoaded(int videoDuration) {
                EvtevelLog.i("MiNativeAgent", "Msg video loaded");
            }

            public void onVideoStart() {
                EvtevelLog.i("MiNativeAgent", "Msg video start");
            }

            public void onVideoPause() {
                EvtevelLog.i("MiNativeAgent", "Msg video pause");
            }

            public void onVideoResume() {
                EvtevelLog.i("MiNativeAgent", "Msg video resume");
            }

            public void onVideoCompleted() {
                EvtevelLog.i("MiNativeAgent", "Msg video completed");
            }

            public void onVideoError(MMAdError error) {
                EvtevelLog.i("MiNativeAgent", "Msg video error,errorCode=" + error.errorCode + ",externalErrorCode=" + error.externalErrorCode + ",errorMsg=" + error.errorMessage);
            }
        });
    }

    /**
     * Logs the SDK error fields, marks the load failed and reports 0,0 to onADTJ.
     */
    public void onFeedAdLoadError(MMAdError error) {
        EvtevelLog.i("MiNativeAgent", "Msg load failed,errorCode=" + error.errorCode + ",externalErrorCode=" + error.externalErrorCode + ",errorMsg=" + error.errorMessage);
        this.adParam.setStatusLoadFail();
        ADManager.getInstance().onADTJ(this.adParam, 0, 0);
    }
}
