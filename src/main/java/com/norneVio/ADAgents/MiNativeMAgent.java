/*
 * Loads and shows two kinds of template ads through the mediation SDK's MMAdTemplate: an
 * interstitial ("plaque") and a message bar ("msg"). Each load creates a template and gives it a
 * fresh FrameLayout to render into. On success it stores the returned MMTemplateAd and that
 * container in SparseArrays keyed by the ADParam id. The open methods look both up, attach the
 * container through ADManager and call showAd, and the close methods detach it. init must run
 * first, because every method uses mActivity; results go to the ADParam status methods and to
 * ADManager.onADTJ.
 */
package com.norneVio.ADAgents;

import android.app.Activity;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.mediation_mimonew.R;
import com.norneVio.ADManager;
import com.norneVio.ADParam;
import com.selnoVio.EvtevelLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

public class MiNativeMAgent {
    private static final String TAG = "MiNativeMAgent";
    // 上下文变量
    Activity mActivity;

    /**
     * Entries are put only after a successful plaque load and removed in closeIntersitial.
     * openIntersitial fails when either this array or plaqueViewArray lacks the id.
     */
    SparseArray<MMTemplateAd> plaqueArray = new SparseArray<>(); // 插屏数据集合
    SparseArray<FrameLayout> plaqueViewArray = new SparseArray<>(); // 插屏view集合
    /**
     * Filled by a successful loadMsg; closeMsg leaves these entries in place, so a later openMsg
     * for the same id finds the same ad and container again.
     */
    SparseArray<MMTemplateAd> msgDataArray = new SparseArray<>(); // 广告条数据集合
    SparseArray<FrameLayout> msgViewArray = new SparseArray<>(); // 广告条view集合

    /**
     * Set true by each openMsg; the pre-draw listener clears it once 3 seconds have passed since
     * openMsgTime, and from then on the listener does nothing.
     */
    boolean openMsgFlg;
    /**
     * Set when the delayed runnable installs the pre-draw listener. It is reset to 0 after a
     * resize, so the next elapsed-time check is far over 3 seconds and ends the window.
     */
    long openMsgTime = 0;

    /**
     * -1 is the value of MATCH_PARENT. Width and height keep the last values parsed in openMsg, so
     * a call without "width" or "height" reuses the previous size.
     */
    private int mBannerWidth = -1;
    /**
     * Only a positive value turns on the height clamp in the pre-draw listener; the default -1
     * never clamps.
     */
    int mBannerHeight = -1;

    // 广告适配器的初始化
    public boolean init(Activity ctx) {
        // Always returns true; the activity is later used for views, resources and runOnUiThread.
        this.mActivity = ctx;
        return true;
    }

    // 加载插屏
    public void loadIntersitial(final ADParam param) {

        // A new template is made for every load from the placement code, and onCreate is called on
        // it before load.
        MMAdTemplate mAdtemplate = new MMAdTemplate(mActivity, param.getCode());
        mAdtemplate.onCreate();

        MMAdConfig mAdConfig = new MMAdConfig();
        mAdConfig.imageWidth = -2;
        mAdConfig.imageHeight = -2;

        final FrameLayout plaqueContainer = new FrameLayout(mActivity);
        // getIdentifier looks the drawable up by name in the app package and returns 0 when it is
        // absent; setBackgroundResource(0) then leaves no background.
        plaqueContainer.setBackgroundResource(mActivity.getResources().getIdentifier("native_border", "drawable", mActivity.getPackageName()));

        // The same container is captured by the listener and stored with the ad, so
        // openIntersitial shows the view the SDK rendered into.
        mAdConfig.setTemplateContainer(plaqueContainer);
        mAdtemplate.load(mAdConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                // A null or empty list, or a null first item, counts as a load failure and is
                // reported like a load error; only the first ad is kept.
                if(list == null || list.size()<=0 || list.get(0)==null) {
                    param.setStatusLoadFail();
                    ADManager.getInstance().onADTJ(param, 0, 0);

                    return;
                }

                EvtevelLog.i(TAG, "Plaque data loaded");
                MMTemplateAd mData = list.get(0);
                plaqueArray.put(param.getId(), mData);
                plaqueViewArray.put(param.getId(), plaqueContainer);

                param.setStatusLoadSuccess();
                // Across this class, onADTJ gets 0 from load callbacks, 1 from onAdShow and 2 from
                // onAdClicked as its second argument, and 1 for success or 0 for failure as its
                // third.
                ADManager.getInstance().onADTJ(param, 0, 1);
            }

            @Override
            public void onTemplateAdLoadError(MMAdError mmAdError) {
                EvtevelLog.i(TAG, "Plaque load error,errorCode=" + mmAdError.errorCode + ",externalErrorCode=" + mmAdError.externalErrorCode + ",errorMsg=" + mmAdError.errorMessage);

                param.setStatusLoadFail();
                ADManager.getInstance().onADTJ(param, 0, 0);
            }
        });
    }

    // 打开插屏
    public void openIntersitial(final ADParam param) {

        final MMTemplateAd mMMPlaqueAd = plaqueArray.get(param.getId());
        final FrameLayout plaqueContainer = plaqueViewArray.get(param.getId());


        if (mMMPlaqueAd == null || plaqueContainer==null) {
            param.openFail();
            return;
        }

        // The container is attached at wrap-content size.
        ADManager.getInstance().addPlaque(plaqueContainer, param, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        //先隐藏，延迟200毫秒后再显示并添加关闭按钮
        plaqueContainer.setVisibility(View.INVISIBLE);
        // The container is hidden first, then shown after 200 ms, and only then is the close
        // button added, so the button appears 200 ms after opening.
        plaqueContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                plaqueContainer.setVisibility(View.VISIBLE);

                // 关闭按钮
                ImageView img_close = new ImageView(mActivity);
                img_close.setImageResource(mActivity.getResources().getIdentifier("native_close", "drawable", mActivity.getPackageName()));
                img_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeIntersitial(param);
                    }
                });
                img_close.setScaleType(ImageView.ScaleType.FIT_XY);
                // The button is 23 dp square, with 3 dp top and right margins. At density 2.0 that
                // gives dip2px(23) = (int)46.5 = 46 px and 6 px margins.
                FrameLayout.LayoutParams params_close = new FrameLayout.LayoutParams(dip2px(23),dip2px(23) );
                params_close.setMargins(0,dip2px(3),dip2px(3),0);
                params_close.gravity = Gravity.RIGHT|Gravity.TOP;
                plaqueContainer.addView(img_close,params_close);
            }
        }, 200);

        // Render failure, error and dismissal each post closeIntersitial through runOnUiThread, so
        // views are removed on the UI thread whatever thread the SDK calls back on.
        mMMPlaqueAd.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdLoaded() {
                EvtevelLog.i(TAG, "Plaque open on Ad loaded");
            }

            @Override
            public void onAdRenderFailed() {
                EvtevelLog.i(TAG, "Plaque open on Ad render fail");

                // openFail comes first, then closeIntersitial sets the status to closed, so the
                // param ends in the closed state.
                param.openFail();
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeIntersitial(param);
                    }
                });
            }

            @Override
            public void onError(MMAdError mmAdError) {
                EvtevelLog.i(TAG, "Plaque open error,errorCode=" + mmAdError.errorCode + ",externalErrorCode=" + mmAdError.externalErrorCode + ",errorMsg=" + mmAdError.errorMessage);

                param.openFail();
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeIntersitial(param);
                    }
                });
            }

            @Override
            public void onAdShow() {
                EvtevelLog.i(TAG, "Plaque opened");
                // For the plaque, success is reported only here, when the SDK confirms the ad was
                // shown.
                param.openSuccess();
                ADManager.getInstance().onADTJ(param, 1, 1);

            }

            @Override
            public void onAdClicked() {
                EvtevelLog.i(TAG, "Plaque clicked");
                param.onClicked();
                ADManager.getInstance().onADTJ(param, 2, 1);
            }

            @Override
            public void onAdDismissed() {
                EvtevelLog.i(TAG, "Plaque close");
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeIntersitial(param);
                    }
                });
            }
        });
    }

    // 关闭插屏
    public void closeIntersitial(final ADParam param) {
        // Both entries are removed before detaching, so openIntersitial fails until a new load. A
        // second call, for example from onAdDismissed after the close button, finds no container
        // and only repeats closeAd and setStatusClosed.
        plaqueArray.remove(param.getId());
        FrameLayout plaqueContainer = plaqueViewArray.get(param.getId());
        plaqueViewArray.remove(param.getId());

        if (plaqueContainer!=null) {
            ViewGroup parent = (ViewGroup) plaqueContainer.getParent();
            if (parent!=null) {
                parent.removeView(plaqueContainer);
            }
        }

        // ADManager is told of the close whether or not a container was found.
        ADManager.getInstance().closeAd("plaque");

        param.setStatusClosed();
    }

    // 加载广告条
    public void loadMsg(final ADParam param) {

        MMAdTemplate mAdtemplate = new MMAdTemplate(mActivity, param.getCode());
        mAdtemplate.onCreate();

        MMAdConfig mAdConfig = new MMAdConfig();
        mAdConfig.imageWidth = -1;
        mAdConfig.imageHeight = -1;

        final FrameLayout msgView = new FrameLayout(mActivity);
        mAdConfig.setTemplateContainer(msgView);
        mAdtemplate.load(mAdConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                // This branch only sets the load-failed status and makes no onADTJ call, unlike
                // the load-error callback below.
                if(list == null || list.size()<=0 || list.get(0)==null) {
                    param.setStatusLoadFail();
                    return;
                }

                // MSG完成载入
                EvtevelLog.i(TAG, "MSG data loaded");
                MMTemplateAd mData = list.get(0);

                msgDataArray.put(param.getId(), mData);
                msgViewArray.put(param.getId(), msgView);
                param.setStatusLoadSuccess();

                ADManager.getInstance().onADTJ(param, 0, 1);
            }

            @Override
            public void onTemplateAdLoadError(MMAdError mmAdError) {
                EvtevelLog.i(TAG, "MSG load error,errorCode=" + mmAdError.errorCode + ",externalErrorCode=" + mmAdError.externalErrorCode + ",errorMsg=" + mmAdError.errorMessage);

                param.setStatusLoadFail();
                ADManager.getInstance().onADTJ(param, 0, 0);
            }
        });
    }

    // 打开广告条
    public void openMsg(final ADParam param) {

        final MMTemplateAd mMMMsgAd = msgDataArray.get(param.getId());
        final  FrameLayout msgView = msgViewArray.get(param.getId());

        if (mMMMsgAd == null || msgView==null) {
            param.openFail();
            return;
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        // A non-empty value must be a decimal integer, or parseInt throws NumberFormatException.
        // For example, "600" makes mBannerWidth and params.width 600 px, while an empty value
        // keeps the last width, or -1 if none was ever given.
        String wStr = param.getValue("width");
        if (wStr.length() > 0)
            mBannerWidth = Integer.parseInt(wStr);
        params.width = mBannerWidth;

        String hStr = param.getValue("height");
        if (hStr.length() > 0)
            mBannerHeight = Integer.parseInt(hStr);
        params.height = mBannerHeight;

        // x and y become the left and top margins and default to -1; the right and bottom margins
        // are always -1.
        int x = -1;
        String xStr = param.getValue("x");
        if (xStr.length() > 0)
            x = Integer.parseInt(xStr);

        int y = -1;
        String yStr = param.getValue("y");
        if (yStr.length() > 0)
            y = Integer.parseInt(yStr);

        params.setMargins(x, y, -1, -1);

        EvtevelLog.i(TAG, "x=" + x + "  y=" + y + " with=" + params.width + " height="+params.height);


        // The cast requires the root of mi_native_m_msg to be a RelativeLayout holding views
        // msg_container and img_close.
        final RelativeLayout rootView = (RelativeLayout) ((Activity)mActivity).getLayoutInflater().inflate(R.layout.mi_native_m_msg, null);

        final FrameLayout adContainer =  rootView.findViewById(R.id.msg_container);

        // The stored msgView is reused and may still sit in the container of an earlier openMsg
        // for this id. addView throws IllegalStateException for a child that already has a parent.
        if(msgView.getParent() != null){
            ((ViewGroup)msgView.getParent()).removeView(msgView);
        }
        adContainer.addView(msgView);

        //设置广告条的关闭按钮
        ImageView img_close = rootView.findViewById(R.id.img_close);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMsg(param);
            }
        });


        // Set before showAd so the pre-draw listener installed after onAdShow sees it true.
        openMsgFlg = true;//设置标识，方便循环监听

        mMMMsgAd.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdLoaded() {
                EvtevelLog.i(TAG, "MSG open on Ad loaded");

            }

            @Override
            public void onAdRenderFailed() {
                EvtevelLog.i(TAG, "MSG open on Ad render fail");
                param.openFail();
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeMsg(param);
                    }
                });
            }

            @Override
            public void onError(MMAdError mmAdError) {
                EvtevelLog.i(TAG, "MSG open error,errorCode=" + mmAdError.errorCode + ",externalErrorCode=" + mmAdError.externalErrorCode + ",errorMsg=" + mmAdError.errorMessage);

                param.openFail();
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeMsg(param);
                    }
                });
            }

            @Override
            public void onAdShow() {

                EvtevelLog.i(TAG, "MSG opened");
                ADManager.getInstance().onADTJ(param, 1, 1);

                //延迟1秒后监听绘制，3秒内若广告高度超出则限制容器高度
                rootView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // This runs 1 s after onAdShow, and the 3 s window starts here, so a
                        // resize can only happen between about 1 and 4 s after the ad is shown.
                        openMsgTime = System.currentTimeMillis();
                        msgView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener(){

                            @Override
                            public boolean onPreDraw() {

                                if(openMsgFlg){
                                    if(System.currentTimeMillis() - openMsgTime < 3 * 1000){

                                        int height = msgView.getHeight();
                                        int width = msgView.getWidth();
                                        android.util.Log.i(TAG, "msg adView height1=" + height);
                                        android.util.Log.i(TAG, "msg adView width1=" + width);

                                        // A height of 0 means the view is not laid out yet, so the
                                        // check waits for a later frame.
                                        if(height == 0) {
                                            EvtevelLog.i(TAG, "msg adView height is 0,do not reset the size");
                                        }
                                        else if(mBannerHeight > 0 && height > (mBannerHeight - dip2px(4))){
                                            openMsgTime = 0;
                                            RelativeLayout.LayoutParams layParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mBannerHeight - dip2px(4));
                                            adContainer.setLayoutParams(layParam);
                                        }

                                    }else{
                                        openMsgFlg = false;
                                    }
                                }
                                // Returning true lets every frame draw. The listener stays
                                // registered after the window ends and then only reads the flag.
                                return true;
                            }
                        });
                    }

                }, 1 * 1000);

            }

            @Override
            public void onAdClicked() {
                EvtevelLog.i(TAG, "MSG clicked");
                param.onClicked();
                ADManager.getInstance().onADTJ(param, 2, 1);
            }

            @Override
            public void onAdDismissed() {
                EvtevelLog.i(TAG, "MSG close");
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeMsg(param);
                    }
                });
            }
        });

        //显示广告条期间隐藏Banner
        MMAdManager.getInstance().setBannerVisibility(false);

        // rootView is added with the FrameLayout params built above: banner width and height, and
        // margins x, y.
        ADManager.getInstance().addView("msg", rootView, params);

        // Success is reported as soon as the view is added, before the SDK's onAdShow; a later
        // render failure or error still calls openFail.
        param.openSuccess();
    }

    // 关闭广告条
    public void closeMsg(ADParam param) {
        // Only status, ADManager and banner visibility are changed here; the stored ad, its
        // container and openMsgFlg are left as they are.
        EvtevelLog.i(TAG, "closeMsg");
        param.setStatusClosed();
        ADManager.getInstance().closeAd("msg");
        MMAdManager.getInstance().setBannerVisibility(true);
    }

    /**
     * Converts dp to whole pixels by adding 0.5 before truncating, which rounds positive values to
     * the nearest pixel: at density 1.5, 3 dp gives 4.5 + 0.5 = 5 px.
     */
    final int dip2px(float dpValue) {
        final float scale = mActivity.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
