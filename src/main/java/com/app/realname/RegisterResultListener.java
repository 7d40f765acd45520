/*
 * Receives the result of real-name registration, closes the progress dialog and branches on the
 * result. On code 0 the age is stored, and a user aged 18 or under triggers a follow-up GET to a
 * URL derived from the server address, handled by VerifyResponseHandler. Older users get a success
 * message, and FinishSignUpTask runs after 500 ms. Any non-zero code shows the failure with the
 * server's message.
 */
package com.app.realname;

import com.app.market.DeviceInfo;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;
import app.asset.cache.MmkvStore;
import sdk.platform.core.ui.AppContextHolder;

public class RegisterResultListener implements AppContextHolder.ResultCallback {
    public final SubmitClickListener outer;
    public final String name;
    public final String idNumber;

    public RegisterResultListener(SubmitClickListener outer, String name, String idNumber) {
        this.outer = outer;
        this.name = name;
        this.idNumber = idNumber;
    }

    @Override
    public void onResult(int code, String message, int age) {
        this.outer.activity.waitDialog.dismiss();
        if (code == 0) {
            MmkvStore.putString("age", String.valueOf(age));
            // The boundary is inclusive: age 18 takes the follow-up request and age 19 goes to the
            // finish path.
            if (age <= 18) {
                String url = DeviceInfo.applyTransform(RealNameLoginActivity.getServerUrl(), StringDecoder.decode(new byte[0], 208));
                OkHttpClient client = new OkHttpClient();
                Request.Builder builder = new Request.Builder();
                builder.url(url);
                client.newCall(builder.build()).enqueue(new VerifyResponseHandler(this, url));
            } else {
                RealNameLoginActivity.setAgreed(this.outer.activity, false);
                this.outer.activity.showError("实名认证成功");
                RealNameLoginActivity.getHandler(this.outer.activity).postDelayed(new FinishSignUpTask(this, age), 500);
            }
        } else {
            this.outer.activity.showError("实名认证失败：" + message);
        }
    }
}
