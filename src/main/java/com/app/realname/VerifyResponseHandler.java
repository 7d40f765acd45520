/*
 * OkHttp callback for the follow-up request made for users aged 18 or under. It reads and logs the
 * body, and if a field is present and not null, it posts DelayedSwitchTask to the main thread. A
 * network failure shows an error. An unsuccessful response, an empty body or malformed JSON is
 * dropped with no change to the UI.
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

public class VerifyResponseHandler implements Callback {
    public final RegisterResultListener outer;
    /**
     * The request URL, kept so that DelayedSwitchTask can pass it to the wait dialog.
     */
    public final String url;

    public VerifyResponseHandler(RegisterResultListener outer, String url) {
        this.outer = outer;
        this.url = url;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response != null && response.isSuccessful()) {
            String body = response.body().string();
            Logger2.log(RealNameLoginActivity.getLogTag(this.outer.outer.activity), StringDecoder.decode(new byte[0], 210) + body);
            if (!TextUtils.isEmpty(body)) {
                try {
                    JSONObject json = new JSONObject(body);
                    if (!json.isNull(StringDecoder2.decode(new byte[0], 197))) {
                        MainThread.post(new DelayedSwitchTask(this));
                    }
                } catch (JSONException e) {
                    // a body that is not valid JSON is ignored
                }
            }
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        this.outer.outer.activity.showError("网络错误，请稍后重试");
    }
}
