/*
 * Runnable that reports a missing template container: when run, it logs a warning and sends the
 * host template ad an error with code -300 and that same message.
 */
package app.ad.mimo;

import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.MMAdError;

public class ContainerMissingReporter implements Runnable {
    public final MiMoTemplateAd templateHost;

    public ContainerMissingReporter(MiMoTemplateAd host){
        this.templateHost = host;
    }
    @Override
    public void run() {
        MLog.w("MiMoTemplateAd", "TemplateContainer is null");
        templateHost.notifyAdError(
                new MMAdError(
                        -300, null, "TemplateContainer is null"
                )
        );
    }
}
