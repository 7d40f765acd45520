package sdk.core.identity.core.core.core;

import android.content.Context;

import app.config.support.RemoteQueryClient;
import sdk.core.core.core.core.core.SdkState;

public class AdConfig {

    public static void notificationManager(Context context) {
        SdkState.enabled = RemoteQueryClient.ClientHolder.client.hasInstalledPackage(context.getApplicationContext());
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
            return RemoteQueryClient.ClientHolder.client.fetchValue(context.getApplicationContext(),
                    "OUID");
        else
            throw new RuntimeException("SDK Need Init First!");
    }
}
