/*
 * Thin front for an ad request: showing is done by the request itself, while reporting,
 * render-failure handling and cancelling go to the shared manager from AdRequest.getAdManager().
 */
package ad.mediation.template;

import ad.sdk.ads.config.AdRequest;
import ad.sdk.ads.config.OrderInfo;
import app.security.codec.crypto.registry.Singleton;

public class AdController {
    public void showAd(AdRequest adRequest) {
        adRequest.show();
    }

    public void reportAd(AdRequest adRequest) {
        AdRequest.getAdManager().reportAd(adRequest);
    }

    public void dismissAd(AdRequest adRequest) {
        // A null request is ignored; otherwise it is released first, then its ad info is handed to
        // the singleton's dismiss.
        if (adRequest != null) {
            adRequest.release();
            Singleton.getInstance().dismiss(adRequest.getAdInfo());
        }
    }

    public void handleRenderFailure(AdRequest adRequest, OrderInfo orderInfo) {
        AdRequest.getAdManager().dismissAd(adRequest, orderInfo);
    }

    public void cancelAd(AdRequest adRequest) {
        AdRequest.getAdManager().cancelAd(adRequest);
    }

    /**
     * Ignores its arguments and returns true for any input, including none.
     */
    public boolean isEnabled(String... strArr) {
        return true;
    }
}
