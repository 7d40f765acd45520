/*
 * Stores one session id under the key "SessionId" in the private "SessionConfig" preferences of
 * DataSDK.application, reached through static helpers on a single shared instance created when
 * SingletonHolder loads.
 */
package app.stats.data.cache.io.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.xiaomi.gamecenter.gamesdk.datasdk.datasdk.DataSDK;

/**
 * Stores the session id in SharedPreferences.
 */
public class AdRequest {

    public static class SingletonHolder {
        public static AdRequest instance = new AdRequest();

        public static AdRequest getInstance() {
            return instance;
        }
    }

    public static AdRequest getInstance() {
        return SingletonHolder.getInstance();
    }

    public SharedPreferences sharedPreferences = null;
    public SharedPreferences.Editor editor = null;

    /**
     * While the instance field is null, each call looks up the "SessionConfig" file again;
     * DataSDK.application must already be set or this throws.
     */
    public static SharedPreferences getPreferences() {
        return getInstance().sharedPreferences == null
                ? DataSDK.application.getSharedPreferences("SessionConfig", Context.MODE_PRIVATE)
                : getInstance().sharedPreferences;
    }

    public static SharedPreferences.Editor getEditor() {
        return getInstance().editor == null
                ? getPreferences().edit()
                : getInstance().editor;
    }

    public static void setSessionId(String sessionId) {
        SharedPreferences.Editor editor = getEditor();
        editor.putString("SessionId", sessionId);
        // commit writes to disk before returning, and its success flag is not checked.
        editor.commit();
    }

    public static String getSessionId() {
        // Returns an empty string when no id has been stored yet.
        return getPreferences().getString("SessionId", "");
    }

}
