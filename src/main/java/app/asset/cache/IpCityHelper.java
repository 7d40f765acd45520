package app.asset.cache;

import android.text.TextUtils;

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
        if(instance == null) {
            instance = new IpCityHelper();
        }
        return instance;
    }

    public void updateCityData() {
        String cityCode = MmkvStore.getString(StringDecoder.decode(new byte[]{}, 191), "");
        // only fetched once, while nothing is stored yet
        if(TextUtils.isEmpty(cityCode)) {
            HttpClient newClient = HttpClient.getInstance();
            ResultCallback resultCallback = new ResultCallback() {
                @Override
                public void onResult(Response result) {
                    if(!TextUtils.isEmpty(result.getType())) {
                        try {
                            JSONObject data = new JSONObject(result.getType());
                            String city = data.optString(StringDecoder.decode(new byte[]{}, 97));
                            String cityCodeNx = data.optString(StringDecoder2.decode(new byte[]{}, 211));
                            String ui = data.optString(StringDecoder2.decode(new byte[]{}, 23));
                            MmkvStore.putString(StringDecoder.decode(new byte[]{}, 229), cityCodeNx);
                            MmkvStore.putString(StringDecoder2.decode(new byte[]{}, 35), city);
                            MmkvStore.putString(StringDecoder2.decode(new byte[]{}, 119), ui);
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
            newClient.postAsync(StringDecoder2.decode(new byte[]{}, 153), null, resultCallback, StringDecoder.decode(new byte[]{}, 112));
        }
    }

    public String getCityData() {
        return MmkvStore.getString(StringDecoder.decode(new byte[]{}, 238), "");
    }

    public String getCityVersion() {
        return MmkvStore.getString(StringDecoder2.decode(new byte[]{}, 92), "");
    }

}
