/*
 * Holds ad source settings parsed from a JSON string as key-value pairs; accessors return an empty
 * string instead of null for missing keys or before a successful load.
 */
package ads.core.nativead.config;

import java.util.HashMap;
import app.bitmap.loader.RemoteConfigLoader;
import app.asset.cache.StringDecoder2;

/**
 * 由RemoteConfigLoader解析的配置
 */
public class AdParamCache {

    /**
     * 配置map
     */
    public HashMap<String, String> params = null;

    public String getParam(String key) {

        String value = (params != null) ? params.get(key) : null;
        return value == null ? "" : value;
    }


    /**
     * 加载配置
     * @param json 配置内容
     * @return 是否加载成功
     */
    public  boolean load(String json) {

        HashMap<String, String> data = RemoteConfigLoader.parseJsonMap(json);
        // A map without "source" is rejected and leaves any earlier params unchanged.
        if (data.containsKey("source")) {
            params = data;
            return true;
        }
        return false;
    }

    /**
     * 广告源名称
     */
    public String getSource() {
        return getParam("source");
    }

    /**
     * 获取第一项配置
     */
    public String getFirstParam() {

        // The first and second params are the "appId" and "appKey" entries.
        return getParam("appId");
    }

    /**
     * 获取第二项配置
     */
    public String getSecondParam() {
        return getParam("appKey");
    }

}
