/*
 * Relays banner SDK callbacks to the owning MiMoBannerAd. Click, dismiss and show each log a debug
 * line and call the matching notify method. Render success only logs, and render failure passes
 * the SDK code and message on as a show failure.
 */
package app.ad.mimo;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.xiaomi.ad.common.util.MLog;

public class MiMoBannerListener implements BannerAd.BannerInteractionListener {
    public final MiMoBannerAd banner;

    public MiMoBannerListener(MiMoBannerAd banner) {
        this.banner = banner;
    }
    @Override
    public void onAdClick() {
        MLog.d("MiMoBannerAd", "mimo ad onAdClicked");
        banner.notifyAdClicked();
    }

    @Override
    public void onAdDismiss() {
        MLog.d("MiMoBannerAd", " mimo ad onAdDismiss");
        banner.notifyAdDismissed();
    }

    @Override
    public void onAdShow() {
        MLog.d("MiMoBannerAd", " mimo ad onAdShow");
        banner.notifyAdShow();
    }

    @Override
    public void onRenderSuccess() {
        MLog.d("MiMoBannerAd", " mimo ad onRenderSuccess");
    }

    @Override
    public void onRenderFail(int code, String msg) {
        banner.notifyAdShowFailed(code, msg);
    }
}
