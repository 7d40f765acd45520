package app.settings.sync;

import android.content.Context;

public class OuidHelper {

    public static boolean notificationManager(Context context) {
        return StringDecoder.getInstance(context).isEnabled();
    }

    public static String getValue(Context context) {
        return StringDecoder.getInstance(context).getValue();
    }
}
