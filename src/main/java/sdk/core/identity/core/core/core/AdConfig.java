package sdk.core.identity.core.core.core;

import android.content.Context;

import sdk.core.core.core.core.core.ConfigListener;
import sdk.core.core.core.core.core.SdkState;

public class AdConfig {

    public static void notificationManager(Context context) {
        SdkState.enabled = ConfigListener.Holder.notificationManager.getInstance(context.getApplicationContext());
        SdkState.notificationManager = true;
    }

    public static boolean isEnabled() {
        if (SdkState.notificationManager)
            return SdkState.enabled;
        else
            throw new RuntimeException("SDK Need Init First!");
    }

    public static String getOuid(Context context) {
        if (SdkState.notificationManager)
            return ConfigListener.Holder.notificationManager.invokeOrDefault(context.getApplicationContext(),
                    "OUID");
        else
            throw new RuntimeException("SDK Need Init First!");
    }
}
