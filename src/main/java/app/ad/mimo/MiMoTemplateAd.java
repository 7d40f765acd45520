/*
 * Wraps an SDK template ad for the mediation template slot. showAd stores the caller's listener,
 * then renders the ad into the container from the config with a MiMoTemplateListener. If the
 * container is null, it instead hands a ContainerMissingReporter to c.h.execute, which reports
 * error -300.
 */
package app.ad.mimo;

import android.content.Context;

import com.miui.zeus.mimo.sdk.TemplateAd;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

public class MiMoTemplateAd extends MMTemplateAd {

    public TemplateAd templateAd;

    public MiMoTemplateAd(TemplateAd templateAd, Context context, AdInternalConfig adConfig) {
        super(context, adConfig);
        this.templateAd = templateAd;
    }


    @Override
    public String getDspName() {
        return "mimo";
    }


    @Override
    public void showAd(TemplateAdInteractionListener listener){
        setAdInteractionListener(listener);
        // A null templateAd skips both the container check and the show.
        if (this.templateAd != null) {
            if(mConfig.getTemplateContainer() == null){
                com.xiaomi.ad.common.util.c.h.execute(new ContainerMissingReporter(this));
                return;
            }
            this.templateAd.show(mConfig.getTemplateContainer() , new MiMoTemplateListener(this));
        }
    }
}
