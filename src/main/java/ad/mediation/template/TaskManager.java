/*
 * Routes advertising requests to one of six sub-managers by the request's type string, and holds
 * requests back until the MiMo SDK reports it is initialized. Requests that arrive early are
 * stored in remoteViews by processAd, or in pendingRequest by showAd. requestAd starts
 * initialization once per attempt. Its success callback replays the stored requests, and its
 * failure callback reports errors to the cached ones. processAd, destroyAd and scheduleAd share
 * the same type-to-index mapping, and each sends the request to a different method of the matching
 * manager. The shared instance comes from getInstance.
 */
package ad.mediation.template;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import ads.config.AdHost;
import ads.config.AdRequest;
import app.asset.cache.Logger2;
import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;

/**
 * 廣告命令路由層。<br>
 * 根據 {@link AdRequest} 的類型分發到對應的廣告子管理器；<br>
 * 若 SDK 尚未初始化，則先初始化 SDK 並緩存請求，在 onSuccess 回調中再處理。
 */
public class TaskManager {
    /**
     * Created on the first getInstance call and returned by every later call.
     */
    public static TaskManager sInstance = null;

    // SDK 未初始化時待處理的請求
    public AdRequest pendingRequest;

    public BannerAdLoader bannerLoader;
    public TemplateAdManager templateAdManager;
    public FeedAdLoader feedAdLoader;
    /**
     * Written with its full name because the simple name AdRequest in this class means the
     * imported ads.config.AdRequest; its listener field is compared with requests to tell which
     * one the splash belongs to.
     */
    public ad.mediation.template.AdRequest splashLoader;
    public RewardVideoManager rewardVideoManager;
    public InterstitialAdManager interstitialAdManager;

    // 是否正在初始化；避免多次併發初始化
    public boolean requesting;

    // 在 SDK 未初始化時緩存的請求（id -> AdRequest）
    public Map<String, AdRequest> remoteViews = new HashMap<>();

    /**
     * Builds every sub-manager once and runs its setup call right away, so the routing methods can
     * use the fields without null checks.
     */
    public TaskManager() {
        bannerLoader = new BannerAdLoader();
        bannerLoader.initialize();
        templateAdManager = new TemplateAdManager();
        templateAdManager.allowAll();
        feedAdLoader = new FeedAdLoader();
        feedAdLoader.setup();
        splashLoader = new ad.mediation.template.AdRequest();
        rewardVideoManager = new RewardVideoManager();
        rewardVideoManager.isAvailable();
        interstitialAdManager = new InterstitialAdManager();
        interstitialAdManager.isAvailable();
    }

    public static TaskManager getInstance() {
        if (sInstance == null) {
            sInstance = new TaskManager();
        }
        return sInstance;
    }

    /**
     * 通知所有廣告子管理器釋放指定廣告資源。
     */
    public void clearAd(AdRequest request) {
        // Every manager gets the request and decides for itself whether it holds it, so one call
        // releases the ad wherever it was registered.
        bannerLoader.release(request);
        templateAdManager.clearAd(request);
        feedAdLoader.removeAd(request);
        // This is a reference comparison, so the splash is finished only when this exact request
        // object is its listener.
        if (splashLoader.listener == request) {
            splashLoader.finish();
        }
        rewardVideoManager.removeAd(request);
        interstitialAdManager.destroyAd(request);
    }

    /**
     * 委托給合適的廣告管理器執行具體業務.
     */
    public void processAd(AdRequest request) {
        // The type must not be null, because the hashCode call below would throw a
        // NullPointerException.
        String type = request.getType();
        // The id is turned into a string key, so a second early request with the same id replaces
        // the first and only the later one is replayed.
        if (!MiMoSdkInitializer.getInstance().isInitialized()) {
            // SDK未初始化，先緩存請求，初始化成功後再處理
            remoteViews.put("" + request.getId(), request);
            return;
        }
        // Logs the type, the id and the number of requests still cached.
        Logger2.log(StringDecoder2.decode(new byte[]{}, 241), StringDecoder2.decode(new byte[]{}, 58) + type
                + StringDecoder2.decode(new byte[]{}, 173) + request.getId()
                + StringDecoder.decode(new byte[]{}, 249) + remoteViews.size());

        // 先按 hashCode 匹配類型，再按序號分發
        int index = -1;
        // The hashCode selects a case and equals confirms the match, because different strings can
        // share a hash. For example, "msg" hashes to 109·961 + 115·31 + 103 = 108417. Unknown
        // types leave index at -1, and the second switch then ignores them.
        switch (type.hashCode()) {
            case -2143881299:
                if (type.equals("natBanner")) {
                    index = 0;
                }
                break;
            case -1733298371:
                if (type.equals("natPlaque")) {
                    index = 1;
                }
                break;
            case -1643404568:
                if (type.equals("natSplash")) {
                    index = 2;
                }
                break;
            case -1396342996:
                if (type.equals("banner")) {
                    index = 3;
                }
                break;
            case -985760068:
                if (type.equals("plaque")) {
                    index = 4;
                }
                break;
            case -895866265:
                if (type.equals("splash")) {
                    index = 5;
                }
                break;
            case 108417:
                if (type.equals("msg")) {
                    index = 6;
                }
                break;
            case 112202875:
                if (type.equals("video")) {
                    index = 7;
                }
                break;
            case 115328330:
                if (type.equals("yuans")) {
                    index = 8;
                }
                break;
            case 433879839:
                if (type.equals("plaqueVideo")) {
                    index = 9;
                }
                break;
            default:
                break;
        }

        // The four native kinds, natBanner, natPlaque, natSplash and msg, all go to the feed
        // loader. plaque and plaqueVideo both go to the interstitial manager.
        switch (index) {
            case 0:
            case 1:
            case 2:
            case 6:
                feedAdLoader.handleAction(request);
                break;
            case 3:
                bannerLoader.addBanner(request);
                break;
            case 4:
                Logger2.log(StringDecoder2.decode(new byte[]{}, 107), StringDecoder.decode(new byte[]{}, 45) + type
                        + StringDecoder.decode(new byte[]{}, 44) + request.getId()
                        + StringDecoder.decode(new byte[]{}, 247) + request.getDetail());
                // Only loads the interstitial; showing it happens later through scheduleAd with an
                // AdHost.
                interstitialAdManager.loadAd(request);
                break;
            case 5:
                // the splash loads as it is shown
                request.notifyLoaded();
                break;
            case 7:
                Logger2.log(StringDecoder2.decode(new byte[]{}, 142), StringDecoder2.decode(new byte[]{}, 24) + type
                        + StringDecoder2.decode(new byte[]{}, 38) + request.getId()
                        + StringDecoder2.decode(new byte[]{}, 107) + request.getDetail());
                // Only loads the reward video; scheduleAd shows it later.
                rewardVideoManager.loadAd(request);
                break;
            case 8:
                // Type "yuans" is handed to the template manager for display scheduling rather
                // than loaded here.
                templateAdManager.scheduleDisplay(request);
                break;
            case 9:
                Logger2.log(StringDecoder2.decode(new byte[]{}, 225), StringDecoder2.decode(new byte[]{}, 172) + type
                        + StringDecoder2.decode(new byte[]{}, 1) + request.getId()
                        + StringDecoder.decode(new byte[]{}, 9) + request.getDetail());
                interstitialAdManager.loadAd(request);
                break;
            default:
                break;

        }
    }

    /**
     * 根據 tag 把請求交給對應的管理器處理
     *
     * @param request 廣告請求
     * @param tag     tag
     */
    public final void handleResult(AdRequest request, String tag) {
        // TextUtils.equals accepts null, so a null tag is routed to the feed loader instead of
        // throwing.
        if (TextUtils.equals(tag, "splash")) {
            splashLoader.load(request);
        } else {
            feedAdLoader.loadAd(request);
        }
    }

    /**
     * 以第一個參數發起 SDK 初始化請求
     *
     * @param args 參數
     */
    public boolean allowAll(String... args) {
        // Uses only the first argument as the tag id, so an empty array throws
        // ArrayIndexOutOfBoundsException. It returns true even before initialization has finished.
        requestAd(args[0], null);
        return true;
    }

    /**
     * SDK 未初始化時初始化 SDK，成功後處理待處理及緩存的請求
     *
     * @param tagId tagid
     * @param tag   tag
     */
    public void requestAd(String tagId, final String tag) {
        //  如果SDK未初始化,首先初始化SDK
        if (!MiMoSdkInitializer.getInstance().isInitialized()) {
            // While one initialization is running, later calls do nothing. Their tag is never
            // used, because the callback keeps the tag from the call that started it.
            if (!requesting) {
                requesting = true;
                // 初始化成功後的回調
                MiMoSdkInitializer.getInstance().initialize(tagId, new MiMoSdkInitializer.InitCallback() {
                    @Override
                    public void onSuccess() {
                        // Logs how many requests wait in the cache before they are replayed.
                        Logger2.log(StringDecoder.decode(new byte[]{}, 179),
                                StringDecoder.decode(new byte[]{}, 229) + remoteViews.size());
                        // 執行外部請求的回調
                        if (pendingRequest != null) {
                            // pendingRequest is not cleared here, so it keeps pointing at the last
                            // request showAd stored.
                            handleResult(pendingRequest, tag);
                        }
                        // 執行沒發出去的廣告
                        if (remoteViews != null && remoteViews.size() > 0) {
                            // Each cached request goes back through processAd, which now sees the
                            // SDK as initialized and sends it to its manager.
                            for (AdRequest request : remoteViews.values()) {
                                processAd(request);
                            }
                            // Emptying the map keeps a later success callback from replaying the
                            // same requests twice.
                            remoteViews.clear();
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        // the waiting requests fail; a later request may try again
                        requesting = false;
                        // Each cached request receives the numeric failure code as its error code;
                        // the other three fields are empty strings.
                        for (AdRequest request : remoteViews.values()) {
                            request.reportError("" + code, "", "", "");
                        }
                        // Because requesting was reset and the map emptied, the next requestAd
                        // call starts a fresh attempt with only new requests.
                        remoteViews.clear();
                    }
                });
            }
        }
    }

    /**
     * 釋放指定廣告資源。
     */
    public void destroyAd(AdRequest request) {
        // As in processAd, a null type throws at the hashCode call below.
        String type = request.getType();
        Logger2.log(StringDecoder.decode(new byte[]{}, 10), StringDecoder2.decode(new byte[]{}, 210) + type);

        int index = -1;
        // Same type-to-index mapping as processAd and scheduleAd; a new type must be added to all
        // three switches to be routed the same way.
        switch (type.hashCode()) {
            case -2143881299:
                if (type.equals("natBanner")) {
                    index = 0;
                }
                break;
            case -1733298371:
                if (type.equals("natPlaque")) {
                    index = 1;
                }
                break;
            case -1643404568:
                if (type.equals("natSplash")) {
                    index = 2;
                }
                break;
            case -1396342996:
                if (type.equals("banner")) {
                    index = 3;
                }
                break;
            case -985760068:
                if (type.equals("plaque")) {
                    index = 4;
                }
                break;
            case -895866265:
                if (type.equals("splash")) {
                    index = 5;
                }
                break;
            case 108417:
                if (type.equals("msg")) {
                    index = 6;
                }
                break;
            case 112202875:
                if (type.equals("video")) {
                    index = 7;
                }
                break;
            case 115328330:
                if (type.equals("yuans")) {
                    index = 8;
                }
                break;
            case 433879839:
                if (type.equals("plaqueVideo")) {
                    index = 9;
                }
                break;
            default:
                break;
        }

        switch (index) {
            case 0:
            case 1:
            case 2:
            case 6:
                feedAdLoader.destroyAd(request);
                break;
            case 3:
                bannerLoader.removeBanner(request);
                break;
            case 4:
                // For plaque the interstitial manager gets reloadAd rather than a destroy call,
                // and plaqueVideo below does the same.
                interstitialAdManager.reloadAd(request);
                break;
            case 5:
                // A splash request is ended only when it is the current listener; otherwise
                // nothing happens.
                if (splashLoader.listener == request) {
                    splashLoader.finish();
                }
                break;
            case 7:
                rewardVideoManager.destroyAd(request);
                break;
            case 8:
                templateAdManager.clearAd(request);
                break;
            case 9:
                interstitialAdManager.reloadAd(request);
                break;
            default:
                break;
        }
    }

    /**
     * 對外入口：根據請求類型和配置分發給對應的廣告管理器。
     */
    public void scheduleAd(AdRequest request, AdHost config) {
        String type = request.getType();

        int index = -1;
        // Same mapping again. Here index -1 means neither config nor request reaches any manager.
        switch (type.hashCode()) {
            case -2143881299:
                if (type.equals("natBanner")) {
                    index = 0;
                }
                break;
            case -1733298371:
                if (type.equals("natPlaque")) {
                    index = 1;
                }
                break;
            case -1643404568:
                if (type.equals("natSplash")) {
                    index = 2;
                }
                break;
            case -1396342996:
                if (type.equals("banner")) {
                    index = 3;
                }
                break;
            case -985760068:
                if (type.equals("plaque")) {
                    index = 4;
                }
                break;
            case -895866265:
                if (type.equals("splash")) {
                    index = 5;
                }
                break;
            case 108417:
                if (type.equals("msg")) {
                    index = 6;
                }
                break;
            case 112202875:
                if (type.equals("video")) {
                    index = 7;
                }
                break;
            case 115328330:
                if (type.equals("yuans")) {
                    index = 8;
                }
                break;
            case 433879839:
                if (type.equals("plaqueVideo")) {
                    index = 9;
                }
                break;
            default:
                break;
        }

        switch (index) {
            case 0:
            case 1:
            case 2:
            case 6:
                // Each native kind binds the request to the given config in the feed loader.
                feedAdLoader.bindAd(request, config);
                break;
            case 3:
                bannerLoader.scheduleLoad(request, config);
                break;
            case 4:
                Logger2.log(StringDecoder.decode(new byte[]{}, 20), StringDecoder.decode(new byte[]{}, 21) + type
                        + StringDecoder.decode(new byte[]{}, 200) + request.getId()
                        + StringDecoder2.decode(new byte[]{}, 48) + request.getDetail());
                interstitialAdManager.showAd(request, config);
                break;
            case 5:
                // The splash is loaded and shown in one step with the config, which matches
                // processAd only calling notifyLoaded for splash.
                splashLoader.load(request, config);
                break;
            case 7:
                Logger2.log(StringDecoder.decode(new byte[]{}, 37), StringDecoder.decode(new byte[]{}, 112) + type
                        + StringDecoder2.decode(new byte[]{}, 56) + request.getId()
                        + StringDecoder2.decode(new byte[]{}, 47) + request.getDetail());
                rewardVideoManager.showAd(request, config);
                break;
            case 8:
                // "yuans" is shown directly by the template manager with the config.
                templateAdManager.showAd(request, config);
                break;
            case 9:
                Logger2.log(StringDecoder2.decode(new byte[]{}, 247), StringDecoder.decode(new byte[]{}, 67) + type
                        + StringDecoder2.decode(new byte[]{}, 80) + request.getId()
                        + StringDecoder.decode(new byte[]{}, 47) + request.getDetail());
                interstitialAdManager.showAd(request, config);
                break;
            default:
                break;
        }
    }

    /**
     * SDK 已初始化時由參數構造請求並處理；否則先初始化 SDK。
     */
    public void loadAd(String from, String worker, String ad, String key) {
        // Without initialization this call only starts the SDK, with worker as the tag id and key
        // as the tag. No request is built, so nothing from this call is loaded once initialization
        // finishes, unless showAd stored a pendingRequest.
        if (!MiMoSdkInitializer.getInstance().isInitialized()) {
            requestAd(worker, key);
        } else {
            // Four entries come from the parameters and two are fixed values; the AdRequest
            // constructor reads them from this map.
            HashMap<String, String> config = new HashMap<>();
            config.put(StringDecoder.decode(new byte[]{}, 248), from);
            config.put(StringDecoder.decode(new byte[]{}, 22), worker);
            config.put(StringDecoder2.decode(new byte[]{}, 121), ad);
            config.put(StringDecoder.decode(new byte[]{}, 69), key);

            config.put(StringDecoder2.decode(new byte[]{}, 19), StringDecoder.decode(new byte[]{}, 176));
            config.put(StringDecoder.decode(new byte[]{}, 173), StringDecoder.decode(new byte[]{}, 226));

            AdRequest request = new AdRequest(config);
            // key doubles as the tag, so a key equal to "splash" sends the request to the splash
            // loader and any other key sends it to the feed loader.
            handleResult(request, key);
        }
    }

    public void onActivity(Activity activity) {

    }


    public void showAd(AdRequest request, String tagId) {
        //  如果SDK未初始化,首先初始化SDK
        if (!MiMoSdkInitializer.getInstance().isInitialized()) {
            // Only one request is kept: a second call before initialization finishes replaces the
            // first. The replaced request is never handled.
            pendingRequest = request;
            // The slot id of the request is the tag id used to initialize the SDK.
            requestAd(request.getSlotId(), tagId);
        } else {
            // With the SDK ready, the request skips the cache and is loaded at once by the loader
            // chosen by tagId.
            handleResult(request, tagId);
        }
    }
}
