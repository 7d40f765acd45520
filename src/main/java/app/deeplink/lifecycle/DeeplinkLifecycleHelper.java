/*
 * Drives an Activity's lifecycle into a LifecycleRegistry and SdkLifecycleHook, and collects
 * deeplink parameters for AdActivityTracker. The create, start, resume, pause, stop and destroy
 * methods each pass the matching event to the registry, so its state follows the last event given
 * and they are meant to be called from the matching Activity callbacks. Both resume and
 * handleNewIntent run handleDeeplink, which turns an intent's extras and URI query into a string
 * map and stores it when the map is non-empty.
 */
package app.deeplink.lifecycle;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.HashMap;

import app.deeplink.core.sdk.AdDisplayManager;
import app.asset.cache.Logger2;
import app.ads.sdk.SdkLifecycleHook;
import app.ads.sdk.StatsReporter;
import app.deeplink.sdk.sdk.lifecycle.DeeplinkConfig;
import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;

/**
 * SDK生命周期Helper
 */
public class DeeplinkLifecycleHelper {
    
    /**
     * Public and the same object that getRegistry returns, so outside code can push events into it
     * directly.
     */
    public LifecycleRegistry registry;
    
    public DeeplinkLifecycleHelper(LifecycleOwner lifecycleOwner) {
        this.registry = new LifecycleRegistry(lifecycleOwner);
    }
    
    /**
     * 终止
     */
    public void destroy() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }
    
    /**
     * 获取生命周期实例
     */
    public Lifecycle getRegistry() {
        return registry;
    }
    
    /**
     * 停止
     */
    public void stop() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }
    
    /**
     * The hook runs before ON_CREATE reaches the registry; stage 4 is then reported and the
     * configuration is attached to the activity.
     */
    public void create(Bundle savedInstanceState, final Activity mActivity){
        SdkLifecycleHook.onCreate(mActivity);
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        StatsReporter.trackStage(4);
        
        DeeplinkConfig.getConfig().attach(mActivity);
    }
    
    /**
     * 显示广告
     */
    public void showAdIfAllowed(boolean mShouldShowAd){
        // Shows an ad only when the caller allows it and the hide flag is anything but 1; for
        // example, true with flag 0 shows an ad, while flag 1 suppresses it even when true is
        // passed.
        int memberFlag = AdActivityTracker.getInstance().getHideAdFlag();
        if (mShouldShowAd && memberFlag != 1) {
            AdDisplayManager.getInstance().showAd();
        }
    }
    
    public void noOp() {
    }
    
    public void handleActivityResult(Activity mActivity, int requestCode, int resultCode, Intent data) {
        SdkLifecycleHook.onActivityResult(mActivity, requestCode, resultCode, data);
    }
    
    /**
     * Registry first, then the hook. The activity's current intent is parsed again on every
     * resume, not only at first launch.
     */
    public void resume(Activity mActivity){
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        SdkLifecycleHook.onResume(mActivity);
        // 处理深度链接
        Logger2.d(StringDecoder2.decode(new byte[]{}, 87), StringDecoder2.decode(new byte[]{}, 44));
        Intent intent = mActivity.getIntent();
        handleDeeplink(intent);

    }
    
    /**
     * 处理深度链接
     */
    public final void handleDeeplink(Intent intent) {
        if (null == intent) {
            return;
        }
        // An intent without an explicit component is ignored.
        ComponentName component = intent.getComponent();
        if (null == component) {
            return;
        }
        String callerName = component.getClassName();
        String fromPkg = DeeplinkConfig.getConfig().getHost();
        // This is a substring test, so a host of "a.b" accepts a component class
        // "a.b.MainActivity".
        if (!callerName.contains(fromPkg)) {
            return;
        }
        // 解析Intent中携带的数据
        Bundle bundle = intent.getExtras();
        if (null == bundle) {
            return;
        }
        HashMap<String, String> datas = new HashMap<>();
        // Each non-null extra becomes a string: Long 7 gives "7", Boolean true gives "true", and
        // other types use String.valueOf.
        for (String key : bundle.keySet()) {
            Logger2.d(StringDecoder2.decode(new byte[]{}, 221), StringDecoder.decode(new byte[]{}, 30) + key + StringDecoder.decode(new byte[]{}, 203) + bundle.get(key));
            Object o = bundle.get(key);
            if (null == o) {
                continue;
            }
            if (o instanceof String) {
                datas.put(key, bundle.getString(key));
            } else if (o instanceof Long) {
                datas.put(key, String.valueOf(bundle.getLong(key)));
            } else if (o instanceof Integer) {
                datas.put(key, String.valueOf(bundle.getInt(key)));
                
            } else if (o instanceof Boolean) {
                datas.put(key, String.valueOf(bundle.getBoolean(key)));
            } else {
                datas.put(key, String.valueOf(bundle.get(key)));
            }
        }
        
        // 解析Uri中的数据
        Uri uri = intent.getData();
        // Query parameters are added after the extras, so a query key overwrites an extra with the
        // same name.
        if (null != uri) {
            for (String key : uri.getQueryParameterNames()) {
                String value = uri.getQueryParameter(key);
                datas.put(key, value);
                Logger2.d(StringDecoder2.decode(new byte[]{}, 154), StringDecoder2.decode(new byte[]{}, 138) + key + StringDecoder.decode(new byte[]{}, 180) + value);
            }
            
        }
        
        // The tracker is only updated when at least one value was found, so an intent with no data
        // leaves the earlier parameters in place.
        if (datas.size() > 0) {
            AdActivityTracker.getInstance().setDeeplinkParams(datas);
        }
    }
    
    /**
     * NewIntent
     */
    public void handleNewIntent(Activity mActivity, Intent intent){
        // The hook sees the new intent before it is parsed.
        SdkLifecycleHook.onNewIntent(mActivity, intent);
        
        Logger2.d(StringDecoder2.decode(new byte[]{}, 171), StringDecoder2.decode(new byte[]{}, 71) + intent);
        
        handleDeeplink(intent);
        
    }
    
    /**
     * onPause
     */
    public void pause(Activity mActivity){
        // Here the registry event comes before the hook, the reverse of the order in create.
        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        SdkLifecycleHook.onPause(mActivity);
    }
    
    /**
     * 开始
     */
    public void start(){
        // Unlike the other transitions, starting only updates the registry and writes a debug log;
        // no hook is called.
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        
        Logger2.d(StringDecoder2.decode(new byte[]{}, 142), StringDecoder2.decode(new byte[]{}, 220));
        
    }
}
