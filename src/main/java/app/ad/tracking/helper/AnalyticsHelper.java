package app.ad.tracking.helper;

import android.content.Context;
import android.text.TextUtils;

import com.app.market.DeviceInfo;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

import app.asset.cache.DeviceUtils;

// Umeng start-up and event parameters, shared by the two Umeng adapters.
public final class AnalyticsHelper {

    private static boolean inited;

    private AnalyticsHelper() {
    }

    // Starts Umeng once, with the app key and channel of the manifest meta-data.
    public static synchronized void init(Context context) {
        if (inited || context == null) {
            return;
        }
        inited = true;
        UMConfigure.init(context, DeviceUtils.getMetaDataString(context, "UMENG_APPKEY"), DeviceInfo.getDefaultChannel(),
                UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    // The parameters Umeng accepts: entries with a key and a value (none for null).
    public static HashMap<String, Object> convertParams(HashMap<String, ?> params) {
        HashMap<String, Object> result = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey()) && entry.getValue() != null) {
                    result.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return result;
    }
}
