package app.ad.mimo;

import com.miui.zeus.mimo.sdk.BannerAd;
import app.asset.cache.Logger2;

public class MiMoBannerListener implements BannerAd.BannerInteractionListener {
    public final MiMoBannerAd banner;

    public MiMoBannerListener(MiMoBannerAd banner) {
        this.banner = banner;
    }
    @Override
    public void onAdClick() {
        Logger2.d("MiMoBannerAd", "mimo ad onAdClicked");
        banner.notifyAdClicked();
    }

    @Override
    public void onAdDismiss() {
        Logger2.d("MiMoBannerAd", " mimo ad onAdDismiss");
        banner.notifyAdDismissed();
    }

    @Override
    public void onAdShow() {
        Logger2.d("MiMoBannerAd", " mimo ad onAdShow");
        banner.notifyAdShow();
    }

    @Override
    public void onRenderSuccess() {
        Logger2.d("MiMoBannerAd", " mimo ad onRenderSuccess");
    }

    @Override
    public void onRenderFail(int code, String msg) {
        banner.notifyAdShowFailed(code, msg);
    }
}
