package app.asset.cache;

import android.content.Context;
import android.provider.Settings;

public class DeviceIdentifiers {
    /**
     * The project id (meta-data "prjid"), which names the packed config and keys its cipher; digits derived from
     * ANDROID_ID when it is not set. Always at least 3 digits.
     */
    public static String getStableId(Context context) {
        String id = DeviceUtils.getMetaDataString(context, "prjid");
        if (id.matches("\\d{3,}")) {
            return id;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return String.valueOf(100L + ((androidId == null ? 0 : androidId.hashCode()) & 0x7fffffff));
    }

    public static String addPrefix(String str) {
        return str;
    }
}
