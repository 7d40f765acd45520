// Stand-in for the WeChat social agent (type 1: sign-in, user info, share, invite, customer service, mini programs),
// a sign-in service that cannot be had here. SocialAgentManager loads it by class name from assets/socialagents/.
// It answers as a device without WeChat: every call that takes a Callback gets NOT_INSTALLED and that message, and
// isReady() is false. Only a test's own signIn(openid, nickname) makes WeChat installed and signed in as that user.
package com.sdk.agent.wechat;

import android.content.Context;

import com.qgv.webbridge.WebBridgeListener;

import java.util.HashMap;

import app.core.hook.Callback;
import app.core.hook.JsBridge;

public class WeChatAgent extends WebBridgeListener {
    public static final int NOT_INSTALLED = -1;
    /** The signed-in user's values; null while WeChat is not installed. */
    private static HashMap<String, String> user;
    private JsBridge loginResult;
    private JsBridge userInfo;

    /** A test's call: WeChat is installed and signed in as this user, or not installed again with a null openid. */
    public static void signIn(String openid, String nickname) {
        user = null;
        if (openid != null) {
            user = new HashMap<>();
            user.put("openid", openid);
            user.put("nickname", nickname);
        }
    }

    private static JsBridge answer(HashMap<String, String> values) {
        if (user == null) {
            HashMap<String, String> error = new HashMap<>();
            error.put("msg", "WeChat is not installed");
            return new JsBridge(NOT_INSTALLED, error);
        }
        return new JsBridge(0, values);
    }

    @Override
    public void postTask(Context context, Runnable onReady) {
        onReady.run();
    }

    @Override
    public int getErrorCode() {
        return 1;
    }

    @Override
    public boolean isReady() {
        return user != null;
    }

    @Override
    public boolean isRunning() {
        return true;
    }

    @Override
    public boolean hasPermission() {
        return loginResult != null && loginResult.getCode() == 0;
    }

    @Override
    public boolean getFlag() {
        return user != null;
    }

    @Override
    public void detachCallback(Callback callback) {
        HashMap<String, String> values = new HashMap<>();
        if (user != null) {
            values.put("openid", user.get("openid"));
        }
        loginResult = answer(values);
        callback.onParams(loginResult);
    }

    @Override
    public void attachCallback(Callback callback) {
        setStatus(callback, 0);
    }

    @Override
    public void setStatus(Callback callback, int status) {
        userInfo = answer(user);
        callback.onParams(userInfo);
    }

    @Override
    public void handleAction(int action, Callback callback) {
        detachCallback(callback);
    }

    @Override
    public void release() {
        loginResult = null;
        userInfo = null;
    }

    @Override
    public void reset() {
    }

    @Override
    public void postParams(HashMap<String, String> params, Callback callback) {
        callback.onParams(answer(null));
    }

    @Override
    public void submitParams(HashMap<String, String> params, Callback callback) {
        callback.onParams(answer(null));
    }

    @Override
    public void notifyResult(String bizId, String url, Callback callback) {
        callback.onParams(answer(null));
    }

    @Override
    public void saveValue(String bizCode, String extraData) {
    }

    @Override
    public void onHeadersSet(HashMap<String, String> userInfo) {
    }

    @Override
    public void requestPermissions(int requestCode, String[] permissions, String feature, String reason, Callback callback) {
        callback.onParams(answer(null));
    }

    @Override
    public JsBridge getStateHolder() {
        return loginResult;
    }

    @Override
    public JsBridge getBridge() {
        return userInfo;
    }
}
