/*
 * Lays a loaded feed ad into the host ViewGroup when the container asks for layout, handing the
 * work to FeedAdLoader.layoutAd. The loader remembers the last request id laid out, so repeated
 * layout calls for the same request do nothing until a different request is laid out.
 */
package ad.mediation.template;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import ads.layout.AdContainer;
import ads.layout.AdViewBase;

public class FeedGroupAttacher implements AdViewBase.ViewLayoutListener {
    public final FeedAdLoadListener listener;
    public final AdContainer container;

    public FeedGroupAttacher(FeedAdLoadListener listener, AdContainer container){
        this.listener = listener;
        this.container = container;
    }

    @Override
    public void layout(ViewGroup viewGroup, List<View> listView, FrameLayout.LayoutParams params) {
        if(FeedAdLoader.getLaidOutRequestId(listener.loader) != listener.request.getId()){
            FeedAdLoader.setLaidOutRequestId(listener.loader,listener.request.getId());
            FeedAdLoader.layoutAd(listener.loader, listener.activity, listener.request, container, viewGroup, listView, params);
        }
    }
}
