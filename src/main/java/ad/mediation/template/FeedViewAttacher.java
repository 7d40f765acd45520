/*
 * Performs the same one-time layout as FeedGroupAttacher, but for the AdAssembler path, where the
 * assembler's ad view is cast to ViewGroup before FeedAdLoader.layoutAd is called.
 */
package ad.mediation.template;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import ads.layout.AdAssembler;
import ads.layout.AdContainer;
import ads.layout.AdViewBase;

public class FeedViewAttacher implements AdViewBase.AdLayoutListener {
    public final FeedAdLoadListener listener;
    public final AdContainer container;

    public FeedViewAttacher(FeedAdLoadListener listener, AdContainer container) {
        this.listener = listener;
        this.container = container;
    }

    @Override
    public void layout(AdAssembler assembler, List<View> listView, FrameLayout.LayoutParams params) {
        // The last-laid-out id is shared with FeedGroupAttacher through the loader, so for one
        // request only the first listener to fire does the layout.
        if(FeedAdLoader.getLaidOutRequestId(listener.loader) != listener.request.getId()){
            FeedAdLoader.setLaidOutRequestId(listener.loader,listener.request.getId());
            FeedAdLoader.layoutAd(listener.loader, listener.activity, listener.request, container, (ViewGroup) assembler.getAdView(), listView, params);
        }
    }
}
