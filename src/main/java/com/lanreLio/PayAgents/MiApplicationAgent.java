package com.lanreLio.PayAgents;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.google.extra.platform.Utils;
import com.lanreLio.BasePayApplicationAgent;
import com.selnoVio.EvtevelLog;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;

public class MiApplicationAgent extends BasePayApplicationAgent {
    String TAG = "MiApplicationAgent";

    @Override
    public void onCreate(Application application) {
        // 读取 appid 配置
        String mi_appid = Utils.getMateDate(application, "wb_mi_appid");
        // 读取 appkey 配置
        String mi_appkey = Utils.getMateDate(application, "wb_mi_appkey");
        if(mi_appid!=null && mi_appid.length()>0){
            mi_appid = mi_appid.replace("wb_", "");
        }
        if(mi_appkey!=null && mi_appkey.length()>0){
            mi_appkey = mi_appkey.replace("wb_", "");
        }
        if (mi_appid != null && mi_appkey != null) {
            MiAppInfo appInfo = new MiAppInfo();
            appInfo.setAppId(mi_appid);
            appInfo.setAppKey(mi_appkey);
            MiCommplatform.Init(application, appInfo, new OnInitProcessListener() {
                @Override
                public void finishInitProcess(List<String> list, int i) {

                    Log.i(TAG, "Init successful");

                }

                @Override
                public void onMiSplashEnd() {

                    Log.i(TAG, "Splash Opened");

                }
            });

            EvtevelLog.e(TAG,  "渠道sdk初始化成功");
        } else {
            EvtevelLog.e(TAG,  "渠道sdk初始化失败，appkey为空");
        }
    }

    @Override
    public void attachBaseContext(Application application, Context base) {
    }

    @Override
    public int getPayType() {
        return 0;
    }
}
