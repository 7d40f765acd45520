package app.ad.mimo;

import app.asset.cache.Logger2;
import com.xiaomi.ad.mediation.MMAdError;

public class ContainerMissingReporter implements Runnable {
    public final MiMoTemplateAd templateHost;

    public ContainerMissingReporter(MiMoTemplateAd host){
        this.templateHost = host;
    }
    @Override
    public void run() {
        Logger2.w("MiMoTemplateAd", "TemplateContainer is null");
        templateHost.notifyAdError(
                new MMAdError(
                        -300, null, "TemplateContainer is null"
                )
        );
    }
}
