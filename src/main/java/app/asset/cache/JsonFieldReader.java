package app.asset.cache;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility class for reading fields from JSON objects with default values.
 */
public final class JsonFieldReader {

    public static int readInt(JSONObject json, String key, int defaultValue) {
        if (json.has(key)) {
            try {
                return json.getInt(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return defaultValue;
    }

    public static String readString(JSONObject json, String key, String defaultValue) {
        if (json.has(key)) {
            try {
                return json.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return defaultValue;
    }
}
