/*
 * Keeps the user's privacy-consent flag in the "privacy" SharedPreferences file and launches the
 * consent screen when the flag is not yet set. startPrivacyActivity stores the caller's callback
 * on the shared instance, so whatever handles the screen's result can reach it there; when consent
 * is already stored, onAlreadyAgreed fires at once instead.
 */
package app.privacy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.norravik.AgeNoticeActivity;

import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;

import java.lang.ref.WeakReference;

public class PrivacyManager {
    /**
     * Created by the first getInstance call; later calls reuse it and ignore their context.
     */
    public static PrivacyManager _INSTANCE;

    /**
     * Weak reference to the application context; once it is cleared, agree and clearAgreement do
     * nothing and isAgreed returns false.
     */
    public WeakReference<Context> contextRef;

    public PrivacyManager(Context context) {
        contextRef = new WeakReference<>(context.getApplicationContext());
    }

    public static PrivacyManager getInstance(Context context) {
        if (_INSTANCE == null) {
            _INSTANCE = new PrivacyManager(context);
        }
        return _INSTANCE;
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public PrivacyCallback callback;

    public boolean isAgreed() {
        if (null != contextRef.get()) {
            SharedPreferences sp = contextRef.get().getSharedPreferences("privacy", Context.MODE_PRIVATE);
            boolean privacy_agreed = sp.getBoolean("privacy_agreed", false);
            return privacy_agreed;
        }
        return false;
    }

    public void agree() {
        if (null != contextRef.get()) {
            SharedPreferences sp2 = contextRef.get().getSharedPreferences("privacy", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp2.edit();//获取编辑器
            editor.putBoolean("privacy_agreed", true);
            // commit writes to disk before returning, unlike apply.
            editor.commit();
        }
    }

    public void clearAgreement() {
        if (null != contextRef.get()) {
            SharedPreferences sp2 = contextRef.get().getSharedPreferences("privacy", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp2.edit();//获取编辑器
            editor.putBoolean("privacy_agreed", false);
            editor.commit();
        }
    }

    public static void startPrivacyActivity(@NonNull Activity activity, int type, @NonNull PrivacyCallback callback) {

        if (getInstance(activity).isAgreed() == false) {
            getInstance(activity).callback = callback;
            Intent intent = new Intent(activity, AgeNoticeActivity.class);
            intent.putExtra("type", type);
            activity.startActivity(intent);
        } else {
            callback.onAlreadyAgreed();
        }

    }
}
