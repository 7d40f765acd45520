package app.sdk.pay.order;

import com.plugin.ads.BaseAd;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.pay.order.ConfigOptions;
import app.pay.order.OrderPayManager;

/** The pay registry: pay agents by pay type (BaseAd.getRetryCount()); each agent's pay result passes here on to the pay manager. */
public class AdRequest {
    private static final AdRequest instance = new AdRequest();

    private final Map<Integer, BaseAd> ads = new ConcurrentHashMap<>();

    public static AdRequest getInstance() {
        return instance;
    }

    public void register(BaseAd ad) {
        ads.put(ad.getRetryCount(), ad);
    }

    public BaseAd getAd(int type) {
        return ads.get(type);
    }

    /** An agent's pay result (BaseAd.handleEvent). */
    public void setTitle(ConfigOptions event) {
        OrderPayManager.getInstance().onPayFinish(event);
    }
}
