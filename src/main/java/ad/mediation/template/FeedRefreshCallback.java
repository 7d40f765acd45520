/*
 * Keeps the load listener so that a refresh raised by the AdRequest can reach its FeedAdLoader and
 * start a new load with that same request object.
 */
package ad.mediation.template;

import ads.config.AdRequest;

public class FeedRefreshCallback implements AdRequest.RefreshCallback {
    public final FeedAdLoadListener listener;

    public FeedRefreshCallback(FeedAdLoadListener listener) {
        this.listener = listener;
    }

    // Reloads the ad for the same request
    @Override
    public void onRefresh() {
        this.listener.loader.loadAd(this.listener.request);
    }
}
