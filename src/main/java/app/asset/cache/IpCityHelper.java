/*
 * Fetches the city, city code and IP from a server and caches them in MmkvStore under "city",
 * "cityCode" and "ip". updateCityData posts a request only while "cityCode" is empty, and its
 * callback parses the JSON reply and stores the three values. The getters only read these keys
 * back, with "" as the default, so they return "" until a reply has been stored.
 */
package app.asset.cache;

import android.text.TextUtils;

import app.ads.sdk.ActivityHolder;
import app.http.client.config.HttpClient;
import app.http.client.config.Response;
import app.http.client.config.ResultCallback;
import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;

import org.json.JSONObject;

public class IpCityHelper {
    public static IpCityHelper instance;
    public static String TAG = "NetIpCityUtils";
    public static IpCityHelper getInstance() {
        // The instance is created on the first call and reused after that.
        if(instance == null) {
            instance = new IpCityHelper();
        }
        return instance;
    }

    public void updateCityData() {
        String cityCode = MmkvStore.getString("cityCode", "");
        // only fetched once, while nothing is stored yet
        if(TextUtils.isEmpty(cityCode)) {
            HttpClient newClient = HttpClient.getInstance();
            ResultCallback resultCallback = new ResultCallback() {
                @Override
                public void onResult(Response result) {
                    // An empty reply is only logged and nothing is stored, so the next call
                    // fetches again.
                    if(!TextUtils.isEmpty(result.text)) {
                        try {
                            JSONObject data = new JSONObject(result.text);
                            String city = data.optString("city");
                            String cityCodeNx = data.optString("cityCode");
                            String ui = data.optString("ip");
                            // optString gives "" for a missing field, so a reply without
                            // "cityCode" leaves the key empty and a later call requests again.
                            MmkvStore.putString("cityCode", cityCodeNx);
                            MmkvStore.putString("city", city);
                            MmkvStore.putString("ip", ui);
                            Logger2.e(TAG, StringDecoder2.decode(new byte[]{}, 201) + cityCodeNx + StringDecoder.decode(new byte[]{}, 28) + city + StringDecoder2.decode(new byte[]{}, 44) + ui);
                        }catch(Exception ex) {
                            ex.printStackTrace();
                            Logger2.e(TAG, StringDecoder.decode(new byte[]{}, 179) + ex.getMessage());
                        }
                    } else {
                        Logger2.d(TAG, StringDecoder2.decode(new byte[]{}, 144));
                    }
                }
            };
            // the server is the manifest meta-data "ip_city_url"
            String url = DeviceUtils.getMetaDataString(ActivityHolder.getInstance().getContext(), "ip_city_url");
            // The request is asynchronous, so this method returns before anything is stored.
            newClient.postAsync(url, null, resultCallback, StringDecoder.decode(new byte[]{}, 112));
        }
    }

    public String getCityData() {
        return MmkvStore.getString("city", "");
    }

    /**
     * This returns the stored city code, not a separate version value.
     */
    public String getCityVersion() {
        return MmkvStore.getString("cityCode", "");
    }

    public String getIp() {
        return MmkvStore.getString("ip", "");
    }

}
