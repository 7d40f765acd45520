/*
 * Work posted on dismissal: removes the listener's request from the AdManager instance by its
 * detail, then fires that request's close callback.
 */
package ad.mediation.template;

import app.ads.core.base.AdManager;

public class DismissRunnable implements Runnable {
    public final TemplateAdListener listener;

    public DismissRunnable(TemplateAdListener templateAdListener) {
        this.listener = templateAdListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        AdManager.getInstance().dismissRequest(this.listener.adRequest.getDetail());
        this.listener.adRequest.onAdClose();
    }
}
