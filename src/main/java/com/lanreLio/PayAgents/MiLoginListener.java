package com.lanreLio.PayAgents;

import android.app.Activity;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

class MiLoginListener implements OnLoginProcessListener {
    final MiAgent agent;
    final Activity activity;
    final MiAgent.MiLoginCallback miLoginCallback;

    MiLoginListener(MiAgent miAgent, Activity activity, MiAgent.MiLoginCallback loginCallback) {
        agent = miAgent;
        this.activity = activity;
        miLoginCallback = loginCallback;
    }

    @Override
    public void finishLoginProcess(int code, MiAccountInfo mai) {
        Log.e("MiAgent", "login code = " + code);
        switch (code) {
            case 0:
                agent.miUid = mai.getUid();
                agent.sessionId = mai.getSessionId();
                agent.isLoginSuccess = true;
                // 登录成功后的后续处理放到后台线程
                new Thread(new VerifySessionRunnable(this)).start();
                break;
            default:
                if (miLoginCallback != null) {
                    miLoginCallback.onLoginFail("");
                }
                break;
        }
    }
}
