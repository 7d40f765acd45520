/*
 * Relays SDK template-ad callbacks to a MiMoTemplateAd: show, click and dismiss each log a debug
 * line and notify the owner directly.
 */
package app.ad.mimo;

import com.miui.zeus.mimo.sdk.TemplateAd;
import com.xiaomi.ad.common.util.MLog;

public class MiMoTemplateListener implements TemplateAd.TemplateAdInteractionListener {

    public final MiMoTemplateAd templateOwner;

    public MiMoTemplateListener(MiMoTemplateAd owner){
        this.templateOwner = owner;
    }


    @Override
    public void onAdShow() {
        MLog.d("MiMoTemplateAd", "onAdShow");
        templateOwner.notifyAdShow();
    }

    @Override
    public void onAdRenderFailed(int i, String s) {

        // The SDK code and message are not passed on; a RenderFailedReporter is handed to
        // c.h.execute and reports the fixed error -2000.
        com.xiaomi.ad.common.util.c.h.execute(new RenderFailedReporter(this));
    }

    @Override
    public void onAdClick() {
        MLog.d("MiMoTemplateAd", "onAdClick");
        templateOwner.notifyAdClicked();
    }

    @Override
    public void onAdDismissed() {
        MLog.d("MiMoTemplateAd", "onAdDismissed");
        templateOwner.notifyAdDismissed();
    }
}
