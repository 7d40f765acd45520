// Stand-in for the Xiaomi MiMo mediation SDK.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

public class MMAdConfig {
    public enum Orientation { ORIENTATION_HORIZONTAL, ORIENTATION_VERTICAL }

    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    public int adCount = 1;
    public int splashAdTimeOut;
    public int sloganColor;
    public int rewardCount;
    public boolean supportDeeplink;
    public String rewardName;
    public String userId;
    public Orientation videoOrientation;
    public ViewGroup bannerContainer;
    public ViewGroup templateContainer;
    public ViewGroup splashContainer;
    public Activity activity;

    public void setBannerContainer(ViewGroup container) {
        bannerContainer = container;
    }

    public void setTemplateContainer(ViewGroup container) {
        templateContainer = container;
    }

    public void setSplashContainer(ViewGroup container) {
        splashContainer = container;
    }

    public void setBannerActivity(Activity activity) {
        this.activity = activity;
    }

    public void setSplashActivity(Activity activity) {
        this.activity = activity;
    }

    public void setFeedActivity(Activity activity) {
        this.activity = activity;
    }

    public void setInsertActivity(Activity activity) {
        this.activity = activity;
    }

    public void setRewardVideoActivity(Activity activity) {
        this.activity = activity;
    }
}
