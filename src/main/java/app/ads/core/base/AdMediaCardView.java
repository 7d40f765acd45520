package app.ads.core.base;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import ads.config.AdHost;
import ads.config.AdRequest;
import ads.layout.AdContainer;
import ads.layout.AdViewBase;
import app.asset.cache.Logger2;
import app.bitmap.loader.RemoteConfigLoader;
import app.security.codec.crypto.registry.Singleton;

/**
 * The hub's native ads: the data each native request loaded, and the self-rendered view (ad.view.AdViewBase) that
 * shows it. The view class is picked by ad type and built by name, so the hub does not depend on every view.
 */
public final class AdMediaCardView extends Singleton {

    private static final String TAG = "AdMediaCardView";

    private final SparseArray<AdViewBase> data = new SparseArray<>();
    private final SparseArray<ad.view.AdViewBase> views = new SparseArray<>();

    public static AdMediaCardView getInstance() {
        return (AdMediaCardView) Singleton.getInstance(AdMediaCardView.class);
    }

    /** The view that renders a native ad of this type. */
    private static String viewClass(String type) {
        switch (type) {
            case "natBanner":
                return "ad.sdk.core.view.banner.BannerAdView";
            case "natPlaque":
                return "ad.banner.view.PopupMediaView";
            case "natSplash":
                return "ad.banner.view.SplashAdView";
            default:
                return "ad.banner.view.GifNativeAdView";
        }
    }

    /** Keeps the data a native request has loaded. */
    public synchronized void store(int id, AdViewBase view) {
        data.put(id, view);
    }

    /** The loaded data of a native request; null when none. */
    public synchronized AdViewBase getView(int id) {
        return data.get(id);
    }

    public synchronized boolean canLayout(AdRequest request) {
        return request != null && data.get(request.getId()) != null;
    }

    /** Opens the loaded native ad of a request in the host; a request with nothing loaded fails. */
    public boolean add(AdRequest request, AdHost host) {
        AdViewBase loaded = getView(request.getId());
        if (loaded == null) {
            request.reportError("", "no native ad loaded", "", "");
            return false;
        }
        return openView(loaded, host);
    }

    /** Builds the view for the loaded data and shows it through the host. */
    public boolean openView(AdViewBase loaded, AdHost host) {
        AdRequest request = loaded.getAssembler();
        Activity activity = host.getActivity();
        if (request == null || activity == null || !(loaded instanceof AdContainer)) {
            return false;
        }
        ad.view.AdViewBase view;
        try {
            view = (ad.view.AdViewBase) Class.forName(viewClass(request.getType()))
                    .getConstructor(Context.class, AdContainer.class).newInstance(activity, loaded);
        } catch (Exception e) {
            Logger2.e(TAG, "no view for " + request.getType(), e);
            request.reportError("", "no view for " + request.getType(), "", "");
            return false;
        }
        synchronized (this) {
            views.put(request.getId(), view);
        }
        view.getAssembler(host);
        return true;
    }

    /** Closes the native ad of a request and forgets its data. */
    public void remove(int id) {
        ad.view.AdViewBase view;
        synchronized (this) {
            view = views.get(id);
            views.remove(id);
            data.remove(id);
        }
        if (view != null) {
            view.getAdView();
        }
    }

    public void close(int id) {
        remove(id);
    }

    /** Closes the native ad of the request the JSON parameters name. */
    public void removeView(String adCode) {
        String id = RemoteConfigLoader.parseJsonMap(adCode).get("id");
        if (id != null) {
            remove(Integer.parseInt(id));
        }
    }
}
