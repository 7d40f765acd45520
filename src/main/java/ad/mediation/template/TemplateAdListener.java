/*
 * Receives the template ad's lifecycle callbacks and forwards each to the one AdRequest it wraps,
 * logging every callback first. A show triggers the request's show and show-complete callbacks, a
 * click its click callback, and render failures and errors its reportError method. Dismissal posts
 * a DismissRunnable that later reads this listener's adRequest. A load is only logged.
 */
package ad.mediation.template;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;
import ads.config.AdRequest;
import app.asset.cache.Logger2;
import app.asset.cache.MainThread;

public class TemplateAdListener implements MMTemplateAd.TemplateAdInteractionListener {
    /**
     * Read by DismissRunnable after dismissal, so it must stay set for the listener's lifetime.
     */
    public final AdRequest adRequest;

    public TemplateAdListener(TemplateAdManager templateAdManager, AdRequest adRequest) {
        this.adRequest = adRequest;
    }

    @Override // com.xiaomi.ad.mediation.template.MMTemplateAd.TemplateAdInteractionListener
    public void onAdLoaded() {
        Logger2.logInfo(StringDecoder.decode(new byte[]{}, 56), StringDecoder2.decode(new byte[]{}, 49));
    }

    @Override // com.xiaomi.ad.mediation.template.MMTemplateAd.TemplateAdInteractionListener
    public void onAdRenderFailed() {
        Logger2.logError(StringDecoder.decode(new byte[]{}, 144), StringDecoder.decode(new byte[]{}, 50));
        AdRequest adRequest = this.adRequest;
        // A render failure carries no SDK error, so the third and fourth report arguments are
        // empty strings.
        adRequest.reportError(StringDecoder.decode(new byte[]{}, 176), StringDecoder2.decode(new byte[]{}, 148), "", "");
    }

    @Override // com.xiaomi.ad.mediation.template.MMTemplateAd.TemplateAdInteractionListener
    public void onAdShow() {
        Logger2.logInfo(StringDecoder2.decode(new byte[]{}, 91), StringDecoder2.decode(new byte[]{}, 70));
        // Show is signalled before show-complete, in that order.
        this.adRequest.onAdShow();
        this.adRequest.onShowComplete();
    }

    @Override // com.xiaomi.ad.mediation.template.MMTemplateAd.TemplateAdInteractionListener
    public void onAdClicked() {
        Logger2.logInfo(StringDecoder2.decode(new byte[]{}, 30), StringDecoder.decode(new byte[]{}, 33));
        this.adRequest.onAdClick();
    }

    @Override // com.xiaomi.ad.mediation.template.MMTemplateAd.TemplateAdInteractionListener
    public void onAdDismissed() {
        Logger2.logInfo(StringDecoder2.decode(new byte[]{}, 153), StringDecoder2.decode(new byte[]{}, 167));
        // Manager cleanup and the close callback are deferred to MainThread.post instead of
        // running inside this callback.
        MainThread.post(new DismissRunnable(this));
    }

    @Override // com.xiaomi.ad.mediation.template.MMTemplateAd.TemplateAdInteractionListener
    public void onError(MMAdError mMAdError) {
        // The log message joins the error code, the external error code and the message, each
        // preceded by its own label.
        String sb = StringDecoder.decode(new byte[]{}, 19) + mMAdError.errorCode
                + StringDecoder.decode(new byte[]{}, 142) + mMAdError.externalErrorCode
                + StringDecoder2.decode(new byte[]{}, 218) + mMAdError.errorMessage;
        Logger2.logError(StringDecoder.decode(new byte[]{}, 44), sb);
        AdRequest adRequest = this.adRequest;
        // The numeric code goes into the report as a decimal string, e.g. 204 becomes "204".
        String errorCode = String.valueOf(mMAdError.errorCode);
        String detail = StringDecoder2.decode(new byte[]{}, 239)
                + mMAdError.externalErrorCode
                + StringDecoder2.decode(new byte[]{}, 223) + mMAdError.errorMessage;
        // The second argument is empty here; the external code and message travel only in the
        // detail string.
        adRequest.reportError(StringDecoder.decode(new byte[]{}, 112), "", errorCode, detail);
    }
}
