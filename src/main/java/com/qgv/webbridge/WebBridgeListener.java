package com.qgv.webbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.HashMap;

import app.core.hook.Callback;
import app.core.hook.JsBridge;

/**
 * Base of a social platform agent (WeChat, QQ, ...) that SocialAgentManager loads by class name and picks by type.
 * Each call that takes a Callback answers through it, with a JsBridge whose code is 0 on success.
 */
public abstract class WebBridgeListener {

    /** Sets the agent up; runs onReady once it can take calls. */
    public abstract void postTask(Context context, Runnable onReady);

    /** The platform type this agent serves (1 = WeChat). */
    public abstract int getErrorCode();

    /** Whether the platform is supported on this device. */
    public abstract boolean isReady();

    /** Whether the agent's SDK is initialised. */
    public abstract boolean isRunning();

    /** Whether a user is signed in. */
    public abstract boolean hasPermission();

    /** Whether inviting friends is available. */
    public abstract boolean getFlag();

    /** Signs in. */
    public abstract void detachCallback(Callback callback);

    /** Fetches the signed-in user's info. */
    public abstract void attachCallback(Callback callback);

    /** Fetches the user's info for a given status. */
    public abstract void setStatus(Callback callback, int status);

    /** Signs in with a platform-specific action. */
    public abstract void handleAction(int action, Callback callback);

    /** Signs out. */
    public abstract void release();

    /** Opens the platform's app. */
    public abstract void reset();

    /** Invites friends. */
    public abstract void postParams(HashMap<String, String> params, Callback callback);

    /** Shares. */
    public abstract void submitParams(HashMap<String, String> params, Callback callback);

    /** Opens customer service (WeChat). */
    public abstract void notifyResult(String bizId, String url, Callback callback);

    /** Opens a mini program. */
    public abstract void saveValue(String bizCode, String extraData);

    /** Takes user info the game sets. */
    public abstract void onHeadersSet(HashMap<String, String> userInfo);

    public abstract void requestPermissions(int requestCode, String[] permissions, String feature, String reason, Callback callback);

    /** The last login result, or null. */
    public abstract JsBridge getStateHolder();

    /** The last user info, or null. */
    public abstract JsBridge getBridge();

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Activity activity, Configuration configuration) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityRestarted(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onActivityDestroyed(Activity activity) {
    }
}
