package app.ad.mimo;

import app.asset.cache.Logger2;
import com.xiaomi.ad.mediation.MMAdError;

public class RenderFailedReporter implements Runnable {
    public final MiMoTemplateListener listener;

    public RenderFailedReporter(MiMoTemplateListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        Logger2.w("MiMoTemplateAd", "AdRenderFailed");
        listener.templateOwner.notifyAdError(new MMAdError(
                -2000, null, "AdRenderFailed"
        ));
    }
}
