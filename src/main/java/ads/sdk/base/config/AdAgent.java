/*
 * Routes ad requests for one ad network to per-format hook objects held in public fields, which
 * subclasses or callers fill in. Each request carries a type string; loadAD, openAD, closeAD,
 * clearTimeOutAd and the private routeEvent pick a hook by matching that string's hashCode and
 * then an exact equals. They call the matching hook method, do nothing when that hook is null, and
 * report an error on the request when no type matches. loadAD holds back routing until the init
 * dispatcher is enabled, then applies a configurable delay, posting deferred work through
 * MainThread. Lifecycle and application callbacks are empty defaults for subclasses to override.
 */
package ads.sdk.base.config;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.asset.cache.StringDecoder;
import app.asset.cache.TextDecoder;
import ads.layout.AdViewBase;
import ads.config.AdHostBridge;
import ads.core.nativead.config.AdParamCache;
import app.display.screen.cutout2.BaseHook;
import app.display.screen.cutout2.ComponentEvents;
import app.display.screen.cutout2.ComponentHook;
import app.display.screen.cutout2.ContextHook;
import app.display.screen.cutout2.Dispatcher;
import app.display.screen.cutout2.LifecycleHook;
import app.display.screen.cutout2.WindowHook;
import app.asset.cache.Logger2;
import app.asset.cache.MainThread;
import ads.config.AdRequest;

/**
 * Subclasses supply getName and checkAD and fill the hook fields below; a hook field left null
 * turns requests of that format into silent no-ops rather than errors.
 */
public abstract class AdAgent {
    /**
     * Init dispatcher: while it is non-null and its enabled flag is false, loadAD keeps deferring
     * and loadAdSource triggers dispatch. A null value counts as ready.
     */
    public Dispatcher baseInitAgent;
    /**
     * Receives the recognised types in routeEvent and clearTimeOutAd that have no format-specific
     * hook; openAD and closeAD never call it.
     */
    public LifecycleHook baseMsgAgent;
    public ContextHook baseBannerAgent; //banner监听
    public WindowHook baseRewardVideoAgent; //激励视频监听
    public ComponentEvents baseSplashAgent; //开屏监听
    /**
     * One hook serves two request types: openAD, closeAD, routeEvent and clearTimeOutAd each send
     * two distinct type hashes here, and openAD, closeAD and routeEvent call a different method
     * for each.
     */
    public ComponentHook baseIntersitialAgent; //插屏广告监听

    /**
     * Set by a virtual call during field initialisation, before any subclass constructor body or
     * subclass field initialiser runs, so an override of getLogTag that reads subclass fields sees
     * their default values.
     */
    public String TAG = getLogTag();
    // 加载延迟时间（秒）
    private int delayLoadAdTime = 0 ;

    public AdAgent(){}

    public String getLogTag() {
        return AdAgent.class.getSimpleName();
    }

    public abstract String getName();

    public abstract void checkAD(AdRequest conf);

    /**
     * Default returns true and does no work.
     */
    public boolean init(Activity context) {
        return true;
    }

    public boolean onBackPressed() {
        return false;
    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onDestroy() {
    }


    public void setDelayLoadAdTime(int delayLoadAdTime){
        this.delayLoadAdTime = delayLoadAdTime;
    }


    public int getDelayLoadAdTime(){
        return this.delayLoadAdTime;
    }

    //默认走初始化
    public void loadAD(final AdRequest adRequest) {
        // Init readiness is checked before the delay: while the dispatcher is disabled, the
        // request is reposted to this same method every 2000 ms with no retry limit, and
        // delayLoadAdTime applies only once init is enabled. E.g. with delay 3 and init enabled 1
        // s after the request, the retry at 2 s finds it ready and routing happens about 5 s after
        // arrival.
        Logger2.i(this.TAG, StringDecoder.decode(new byte[]{}, 244) + adRequest.getType());
        // Declared final so the anonymous runnable below can capture it.
        final String  sourceName = adRequest.getType();
        // 如果延迟加载时间不为0,或是没有初始化成功，延迟重试
        if((baseInitAgent != null && !baseInitAgent.enabled ) || delayLoadAdTime != 0  ){
            Logger2.i(this.TAG, adRequest.getDetail() + StringDecoder.decode(new byte[]{}, 2) + adRequest.getType());
            Runnable runnable;
            long delayTime ;
            // Repeats the init part of the condition to decide which case caused the deferral;
            // init readiness takes priority over the delay.
            if(baseInitAgent != null && !baseInitAgent.enabled){
                runnable = new Runnable() {
                    @Override
                    public void run() {
                     // Re-entering loadAD rechecks both conditions, so the configured delay still
                     // applies after init finishes.
                     loadAD(adRequest);
                    }
                };
                delayTime = 2000;
            }else {
                 runnable = new Runnable() {
                    @Override
                    public void run() {
                     routeEvent(sourceName, adRequest);
                    }
                };
                delayTime = delayLoadAdTime * 1000;
            }
            // Deferred work goes through MainThread.postDelayed; the immediate branch below routes
            // synchronously on the caller's thread.
            MainThread.postDelayed(runnable, delayTime);
        }else   routeEvent(sourceName , adRequest);

    }

    /**
     * Starts init dispatch only when the dispatcher exists and is not yet enabled. The empty
     * Callback means the outcome is not observed here; loadAD notices readiness by rechecking
     * enabled on each retry.
     */
    public void loadAdSource(AdParamCache adParamCache) {
        if (baseInitAgent != null && !baseInitAgent.enabled) {
            baseInitAgent.dispatch(adParamCache, new Dispatcher.Callback() {
            });
        }
    }

    public void loadAndShowAD(AdRequest adRequest) {
    }



    /**
     * Default returns null, so callers must handle a missing native view.
     */
    public AdViewBase getNativeAd(AdRequest adRequest) {
        return null;
    }

    /**
     * Two-step match: the switch on hashCode narrows the type to a candidate, and equals confirms
     * it, so a different string with a colliding hash falls to -1 and the error report. Five hash
     * values recur in openAD, closeAD, clearTimeOutAd and routeEvent, and each leads to the same
     * hook in all four methods.
     */
    public void openAD(AdRequest adRequest, AdHostBridge callback) {
        Logger2.i(TAG, StringDecoder.decode(new byte[]{}, 41) + adRequest.getType());
        String sourceName = adRequest.getType();
        // 先比较 hashCode，再比较解码后的来源名
        int index;
        switch (sourceName.hashCode()) {
            case -1643404568:
                index = sourceName.equals(StringDecoder.decode(new byte[]{}, 61)) ? 0 : -1;
                break;
            case -1396342996:
                index = sourceName.equals(StringDecoder.decode(new byte[]{}, 167)) ? 1 : -1;
                break;
            case -985760068:
                index = sourceName.equals(TextDecoder.decode(new byte[]{}, 173)) ? 2 : -1;
                break;
            case -895866265:
                index = sourceName.equals(TextDecoder.decode(new byte[]{}, 43)) ? 3 : -1;
                break;
            case 112202875:
                index = sourceName.equals(TextDecoder.decode(new byte[]{}, 159)) ? 4 : -1;
                break;
            case 433879839:
                index = sourceName.equals(TextDecoder.decode(new byte[]{}, 7)) ? 5 : -1;
                break;
            default:
                index = -1;
                break;
        }
        // Index 0 is recognised but takes no action and reports no error, unlike an unmatched
        // type.
        switch (index) {
            case 0:
                break;
            case 1:
                if (baseBannerAgent != null) {
                    baseBannerAgent.bindEvents(adRequest, callback);
                }
                break;
            case 2:
                if (baseIntersitialAgent != null) {
                    baseIntersitialAgent.pauseEvents(adRequest);
                }
                break;
            case 3:
                if (baseSplashAgent != null) {
                    baseSplashAgent.bindHook(adRequest, callback);
                }
                break;
            case 4:
                if (baseRewardVideoAgent != null) {
                    baseRewardVideoAgent.attachWindow(adRequest);
                }
                break;
            case 5:
                if (baseIntersitialAgent != null) {
                    baseIntersitialAgent.resumeEvents(adRequest);
                }
                break;
            default:
                adRequest.reportError("", StringDecoder.decode(new byte[]{}, 4));
                break;
        }
    }

    /**
     * Uses the same hash-then-equals match as openAD but takes no callback and has no
     * recognised-but-idle case. For each hash it calls a counterpart method on the hook that
     * openAD uses, e.g. bindEvents there and unbindEvents here on baseBannerAgent.
     */
    public void closeAD(AdRequest adRequest) {
        Logger2.i(TAG, TextDecoder.decode(new byte[]{}, 116) + adRequest.getType());
        String sourceName = adRequest.getType();
        // 先比较 hashCode，再比较解码后的来源名
        int index;
        switch (sourceName.hashCode()) {
            case -1396342996:
                index = sourceName.equals(TextDecoder.decode(new byte[]{}, 64)) ? 0 : -1;
                break;
            case -985760068:
                index = sourceName.equals(StringDecoder.decode(new byte[]{}, 205)) ? 1 : -1;
                break;
            case -895866265:
                index = sourceName.equals(TextDecoder.decode(new byte[]{}, 209)) ? 2 : -1;
                break;
            case 112202875:
                index = sourceName.equals(TextDecoder.decode(new byte[]{}, 148)) ? 3 : -1;
                break;
            case 433879839:
                index = sourceName.equals(TextDecoder.decode(new byte[]{}, 132)) ? 4 : -1;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0:
                if (baseBannerAgent != null) {
                    baseBannerAgent.unbindEvents(adRequest);
                }
                break;
            case 1:
                if (baseIntersitialAgent != null) {
                    baseIntersitialAgent.startEvents(adRequest);
                }
                break;
            case 2:
                if (baseSplashAgent != null) {
                    baseSplashAgent.unbindHook(adRequest);
                }
                break;
            case 3:
                if (baseRewardVideoAgent != null) {
                    baseRewardVideoAgent.detachWindow(adRequest);
                }
                break;
            case 4:
                if (baseIntersitialAgent != null) {
                    baseIntersitialAgent.stopEvents(adRequest);
                }
                break;
            default:
                adRequest.reportError("", TextDecoder.decode(new byte[]{}, 19));
                break;

        }
    }

    /**
     * Unlike the other dispatchers, it only picks which hook to notify and then passes the
     * request's status to notifyChanged, which all hooks share through the BaseHook type. Thirteen
     * type hashes are recognised, and eight of them go to baseMsgAgent.
     */
    public void clearTimeOutAd(AdRequest adRequest) {
        Logger2.i(TAG, TextDecoder.decode(new byte[]{}, 79) + adRequest.getType());
        String sourceName = adRequest.getType();
        // 先比较 hashCode，再比较解码后的来源名
        int index;
        switch (sourceName.hashCode()) {
            case -2143881299:
                index = sourceName.equals(TextDecoder.decode(new byte[]{}, 146)) ? 0 : -1;
                break;
            case -1733298371:
                index = sourceName.equals(TextDecoder.decode(new byte[]{}, 184)) ? 1 : -1;
                break;
            case -1396342996:
                index = sourceName.equals(StringDecoder.decode(new byte[]{}, 173)) ? 2 : -1;
                break;
            case -985760068:
                index = sourceName.equals(StringDecoder.decode(new byte[]{}, 238)) ? 3 : -1;
                break;
            case -895866265:
                index = sourceName.equals(StringDecoder.decode(new byte[]{}, 3)) ? 4 : -1;
                break;
            case 108417:
                index = sourceName.equals(TextDecoder.decode(new byte[]{}, 63)) ? 5 : -1;
                break;
            case 3091780:
                index = sourceName.equals(StringDecoder.decode(new byte[]{}, 162)) ? 6 : -1;
                break;
            case 3226745:
                index = sourceName.equals(TextDecoder.decode(new byte[]{}, 88)) ? 7 : -1;
                break;
            case 112202875:
                index = sourceName.equals(TextDecoder.decode(new byte[]{}, 54)) ? 8 : -1;
                break;
            case 115328330:
                index = sourceName.equals(StringDecoder.decode(new byte[]{}, 217)) ? 9 : -1;
                break;
            case 433879839:
                index = sourceName.equals(StringDecoder.decode(new byte[]{}, 206)) ? 10 : -1;
                break;
            case 797318756:
                index = sourceName.equals(StringDecoder.decode(new byte[]{}, 240)) ? 11 : -1;
                break;
            case 2027751386:
                index = sourceName.equals(StringDecoder.decode(new byte[]{}, 226)) ? 12 : -1;
                break;
            default:
                index = -1;
                break;
        }
        BaseHook agent;
        switch (index) {
            case 0:
            case 1:
            case 5:
            case 6:
            case 7:
            case 9:
            case 11:
            case 12:
                agent = baseMsgAgent;
                break;
            case 2:
                agent = baseBannerAgent;
                break;
            case 3:
            case 10:
                agent = baseIntersitialAgent;
                break;
            case 4:
                agent = baseSplashAgent;
                break;
            case 8:
                agent = baseRewardVideoAgent;
                break;
            // An unmatched type reports the error and returns before the null check, so only a
            // recognised type whose hook is null returns silently.
            default:
                adRequest.reportError("", TextDecoder.decode(new byte[]{}, 31));
                return;
        }
        if (agent == null) {
            return;
        }
        agent.notifyChanged(adRequest.getStatus());
    }


    public void applicationOnCreate(Application application) {

    }

    public void applicationAttachBaseContext(Application application, Context base) {

    }

    /**
     * Points the splash hook's dispatcher at the current baseInitAgent before every reportEvent,
     * so a dispatcher replaced after setup is still the one used. Without a splash hook the call
     * only logs at debug level.
     */
    public void openSplash(String eventName , String button_x, String button_y, String name) {
        if( baseSplashAgent != null){
            baseSplashAgent.dispatcher = baseInitAgent;
              baseSplashAgent.reportEvent(eventName , button_x,button_y,name);
        }else {
            Logger2.d(TAG , TextDecoder.decode(new byte[]{}, 99));
        }
    }

    /**
     * Final step of loadAD, reached directly or after a posted delay. Eleven hashes are
     * recognised; six of them map to baseMsgAgent lifecycle calls, and two of those six share
     * onResume.
     */
    private void routeEvent(String sourceName , AdRequest adRequest) {
        // 先比较 hashCode，再比较解码后的来源名
        int index;
        switch (sourceName.hashCode()) {
            case -1643404568:
                index = sourceName.equals(StringDecoder.decode(new byte[]{}, 23)) ? 0 : -1;
                break;
            case -1396342996:
                index = sourceName.equals(TextDecoder.decode(new byte[]{}, 248)) ? 1 : -1;
                break;
            case -985760068:
                index = sourceName.equals(StringDecoder.decode(new byte[]{}, 85)) ? 2 : -1;
                break;
            case -895866265:
                index = sourceName.equals(StringDecoder.decode(new byte[]{}, 85)) ? 3 : -1;
                break;
            case 108417:
                index = sourceName.equals(TextDecoder.decode(new byte[]{}, 125)) ? 4 : -1;
                break;
            case 3091780:
                index = sourceName.equals(TextDecoder.decode(new byte[]{}, 141)) ? 5 : -1;
                break;
            case 3226745:
                index = sourceName.equals(TextDecoder.decode(new byte[]{}, 199)) ? 6 : -1;
                break;
            case 112202875:
                index = sourceName.equals(TextDecoder.decode(new byte[]{}, 151)) ? 7 : -1;
                break;
            case 115328330:
                index = sourceName.equals(StringDecoder.decode(new byte[]{}, 29)) ? 8 : -1;
                break;
            case 433879839:
                index = sourceName.equals(StringDecoder.decode(new byte[]{}, 110)) ? 9 : -1;
                break;
            case 797318756:
                index = sourceName.equals(TextDecoder.decode(new byte[]{}, 222)) ? 10 : -1;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0:
                if (baseMsgAgent != null) {
                    baseMsgAgent.onStart(adRequest);
                }
                break;
            case 1:
                if (baseBannerAgent != null) {
                    baseBannerAgent.dispatchEvents(adRequest);
                }
                break;
            case 2:
                if (baseIntersitialAgent != null) {
                    baseIntersitialAgent.attachEvents(adRequest);
                }
                break;
            case 3:
                if (baseSplashAgent != null) {
                    baseSplashAgent.loadHook(adRequest);
                }
                break;
            case 4:
                if (baseMsgAgent != null) {
                    baseMsgAgent.onStop(adRequest);
                }
                break;
            case 5:
                if (baseMsgAgent != null) {
                    baseMsgAgent.onAttach(adRequest);
                }
                break;
            case 6:
            case 10:
                if (baseMsgAgent != null) {
                    baseMsgAgent.onResume(adRequest);
                }
                break;
            case 7:
                if (baseRewardVideoAgent != null) {
                    baseRewardVideoAgent.updateWindow(adRequest);
                }
                break;
            case 8:
                if (baseMsgAgent != null) {
                    baseMsgAgent.onDetach(adRequest);
                }
                break;
            case 9:
                if (baseIntersitialAgent != null) {
                    baseIntersitialAgent.detachEvents(adRequest);
                }
                break;
            // An unmatched type only reaches reportError; nothing retries it, so the request goes
            // no further.
            default:
                adRequest.reportError("",
                        TextDecoder.decode(new byte[]{}, 166));
                break;
        }
    }
}
