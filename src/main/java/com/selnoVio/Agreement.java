package com.selnoVio;

import com.google.extra.platform.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AgreementConfigCallback;

public class Agreement {
    private static final String CONFIG_URL = "https://config.example/getMmparam/v1?";
    private static final Agreement instance = new Agreement();

    public static final int DEFAULT = -1;
    public static final int DEFAULTMUST = 6;
    private int agreementFlag;
    private String policyUrl = "https://pages.example/pro/gamePrivate.html";
    private String agreementUrl = "https://pages.example/pro/agreement.html";

    // 供外部回调类访问私有成员
    public static int readAgreementFlag(Agreement agreement) {
        return agreement.agreementFlag;
    }

    public static void applyConfig(Agreement agreement, String result) {
        agreement.parseConfig(result);
    }

    public static Agreement getInstance() {
        return instance;
    }

    public Agreement() {
        agreementFlag = DEFAULT;
    }

    public int getAgreementFlag() {
        return agreementFlag;
    }

    public String getPolicyUrl() {
        return policyUrl;
    }

    public boolean isLoaded() {
        return agreementFlag != DEFAULT;
    }

    private void parseConfig(String result) {
        if (agreementFlag != DEFAULT) return;
        if (result.length() > 0) {
            try {
                JSONObject json = new JSONObject(result);
                if (json.has("policyUrl")) {
                    policyUrl = json.getString("policyUrl");
                }
                if (json.has("agreementUrl")) {
                    agreementUrl = json.getString("agreementUrl");
                }
                if (json.has("agreementFlag")) {
                    agreementFlag = Integer.parseInt(json.getString("agreementFlag"));
                }
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    public void loadConfigFromNet(OnResultListener listener) {
        if (agreementFlag != DEFAULT) {
            if (listener != null) {
                listener.onResult(agreementFlag);
            }
            return;
        }

        String pid = Utils.get_prjid();
        String appid = Utils.get_appid();
        String channel = Utils.getChannel();

        String urlWithAppid = CONFIG_URL + "appid=" + appid;
        String urlWithChannel = urlWithAppid + "&cha_id=" + channel;
        String requestUrl = urlWithChannel + "&pid=" + pid;

        EvtevelReport.net(requestUrl, new AgreementConfigCallback(this, listener));
    }

    public interface OnResultListener {
        void onResult(int value);
    }
}
