package app.ad.mimo;

import com.miui.zeus.mimo.sdk.TemplateAd;
import app.asset.cache.Logger2;

public class MiMoTemplateListener implements TemplateAd.TemplateAdInteractionListener {

    public final MiMoTemplateAd templateOwner;

    public MiMoTemplateListener(MiMoTemplateAd owner){
        this.templateOwner = owner;
    }


    @Override
    public void onAdShow() {
        Logger2.d("MiMoTemplateAd", "onAdShow");
        templateOwner.notifyAdShow();
    }

    @Override
    public void onAdRenderFailed(int i, String s) {

        com.xiaomi.ad.common.util.c.h.execute(new RenderFailedReporter(this));
    }

    @Override
    public void onAdClick() {
        Logger2.d("MiMoTemplateAd", "onAdClick");
        templateOwner.notifyAdClicked();
    }

    @Override
    public void onAdDismissed() {
        Logger2.d("MiMoTemplateAd", "onAdDismissed");
        templateOwner.notifyAdDismissed();
    }
}
