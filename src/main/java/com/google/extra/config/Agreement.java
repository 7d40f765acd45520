package com.google.extra.config;

import app.ads.sdk.ActivityHolder;
import android.text.TextUtils;

import com.google.extra.platform.Utils;
import com.google.psoffers.MMKVUtils;
import com.selnoVio.EvtevelReport;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 协议、邮箱、用户协议 配置 单例
 */
public class Agreement {
    public static final String EMAIL_DEFAULT = "customer@mail.example";
    public static final int DEFAULT = -1;
    public static final int DEFAULTMUST = 6;

    public int getAgreementFlag() {
        return agreementFlag;
    }

    int agreementFlag = DEFAULT;//-1默认、6默认必选
    private String email = "";
    private String policyUrl = "https://pro.host.example/pro/gamePrivate.html";
    private String agreementUrl = "https://pro.host.example/pro/agreement.html";


    public String getPolicyUrl() {
        return policyUrl;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public String getEmail() {
        return email;
    }

    public String getEmailNoNull() {
        return !TextUtils.isEmpty(email) ? email : EMAIL_DEFAULT;
    }

    public boolean isLoaded() {
        return loaded;
    }

    private boolean loaded = false;
    private boolean fetchRequested = false;

    private static final Agreement instance = new Agreement();

    public static Agreement getInstance() {
        instance.loadStored();
        return instance;
    }

    private void loadStored() {
        if (!loaded && !fetchRequested) {
            fetchRequested = true;
            String str = MMKVUtils.getString("dn_agreement", "");
            parseConfig(str);
        }
    }

    final void save(String content) {
        loaded = true;
        MMKVUtils.getMMKV().putString("dn_agreement", content);
        parseConfig(content);
    }

    private void parseConfig(String content) {
        try {
            if (!TextUtils.isEmpty(content)) {
                //解析处理
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.has("policyUrl")) {
                    policyUrl = jsonObject.getString("policyUrl");
                }
                if (jsonObject.has("agreementUrl")) {
                    agreementUrl = jsonObject.getString("agreementUrl");
                }
                if (jsonObject.has("agreementFlag")) {
                    agreementFlag = Integer.parseInt(jsonObject.getString("agreementFlag"));
                }
                if (jsonObject.has("email")) {
                    email = jsonObject.getString("email");
                }
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public interface  OnResultListener{
        public void onResult(int flag);
    }
    public void loadConfigFromNet(final OnResultListener listener) {
        if(agreementFlag != DEFAULT){
            if(listener != null){
                listener.onResult(agreementFlag);
            }
        }

        if (loaded)
            return;

        String url = Utils.getMateDate(ActivityHolder.getInstance().getContext(), "config_host") + "/getMmparam/v2?appid=" + Utils.get_appid();
        url += "&cha_id=" + Utils.getChannel();
        url += "&pid=" + Utils.get_prjid();
        url += "&t=" + ConfigEvtevel.getInstance().getCompanyIndex();

        EvtevelReport.net(url, new EvtevelReport.NetResponseCallback() {
            @Override
            public void onResult(final String content) {
                final boolean  first =  agreementFlag == DEFAULT;
                save(content);
                if(listener != null && first){
                    listener.onResult(agreementFlag);
                }
            }
        });
    }
}
