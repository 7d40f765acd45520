package ad.mediation.template;

import ad.sdk.ads.config.AdManager;

public class DismissRunnable implements Runnable {
    public final TemplateAdListener listener;

    public DismissRunnable(TemplateAdListener templateAdListener) {
        this.listener = templateAdListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        AdManager.getInstance().dismissAd(this.listener.adRequest);
        this.listener.adRequest.onAdClose();
    }
}
