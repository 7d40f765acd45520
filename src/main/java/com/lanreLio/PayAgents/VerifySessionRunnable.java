/*
 * Checks a Xiaomi login session with the server. It signs appId, uid and session with the app
 * secret, posts them to verifyHost plus verifySessionUrl, and marks the agent real-name verified
 * when errcode is 200 and adult is 407 or 408. Whatever the result, it then calls the login
 * callback's onLoginSuccess on the activity's UI thread.
 */
package com.lanreLio.PayAgents;

import com.selnoVio.EvtevelLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class VerifySessionRunnable implements Runnable {
    final MiLoginListener loginListener;

    VerifySessionRunnable(MiLoginListener loginListener) {
        this.loginListener = loginListener;
    }

    @Override
    public void run() {
        try {
            Map<String, String> verifyParams = new HashMap<String, String>();
            verifyParams.put("appId", loginListener.agent.appId);
            verifyParams.put("uid", loginListener.agent.miUid);
            verifyParams.put("session", loginListener.agent.sessionId);
            String queryString = MiUtil.getSortQueryString(verifyParams);
            String sign = MiUtil.getSign(verifyParams, loginListener.agent.appSecret);
            String responseString = loginListener.agent.post(loginListener.agent.verifyHost + MiAgent.verifySessionUrl, queryString + "&signature=" + sign);
            JSONObject response = new JSONObject(responseString);
            // optInt falls back to -1, so a missing field counts as not verified.
            int errcode = response.optInt("errcode", -1);
            if (200 == errcode) {
                int adult = response.optInt("adult", -1);
                if (407 == adult || 408 == adult) {
                    // 用户实名认证成功
                    loginListener.agent.isRealNameVerify = true;
                }
            }
            EvtevelLog.e("", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs even when the check failed or threw, so login always continues; only
        // isRealNameVerify depends on the reply.
        loginListener.activity.runOnUiThread(new Runnable() {
            public void run() {
                if (null != loginListener.miLoginCallback) {
                    loginListener.miLoginCallback.onLoginSuccess("");
                }
            }
        });
    }
}
