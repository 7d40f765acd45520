/*
 * Runnable created on template render failure: when run, it logs a warning and reports error -2000
 * with message AdRenderFailed to the listener's template owner.
 */
package app.ad.mimo;

import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.MMAdError;

public class RenderFailedReporter implements Runnable {
    public final MiMoTemplateListener listener;

    public RenderFailedReporter(MiMoTemplateListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        MLog.w("MiMoTemplateAd", "AdRenderFailed");
        listener.templateOwner.notifyAdError(new MMAdError(
                -2000, null, "AdRenderFailed"
        ));
    }
}
