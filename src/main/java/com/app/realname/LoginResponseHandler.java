/*
 * OkHttp callback for a login request that reads the response body on the network thread and logs
 * it. When a field is present, it takes a countdown in seconds and hands it to CountdownTask on
 * the main thread. A network failure shows an error message. An unsuccessful status, an empty body
 * or malformed JSON ends quietly with no change to the UI.
 */
package com.app.realname;

import android.text.TextUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;
import app.asset.cache.Logger2;
import app.asset.cache.MainThread;

public class LoginResponseHandler implements Callback {
    public final RealNameLoginActivity activity;
    public final String username;

    public LoginResponseHandler(RealNameLoginActivity activity, String username) {
        this.activity = activity;
        this.username = username;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response != null && response.isSuccessful()) {
            // The body can be read only once, so it is kept in a string that is used for both
            // logging and parsing.
            String body = response.body().string();
            Logger2.log(RealNameLoginActivity.getLogTag(activity), StringDecoder2.decode(new byte[0], 67) + body);
            if (!TextUtils.isEmpty(body)) {
                try {
                    JSONObject json = new JSONObject(body);
                    if (!json.isNull(StringDecoder.decode(new byte[0], 238))) {
                        int seconds = json.getInt(StringDecoder.decode(new byte[0], 194));
                        Logger2.log(RealNameLoginActivity.getLogTag(activity), StringDecoder2.decode(new byte[0], 120) + seconds);
                        // UI work must not run on OkHttp's callback thread, so the dialog step is
                        // posted to the main thread.
                        MainThread.post(new CountdownTask(this, seconds));
                    }
                } catch (JSONException e) {
                    // a body that is not valid JSON is ignored
                }
            }
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        this.activity.showError("网络错误，请稍后重试");
    }
}
