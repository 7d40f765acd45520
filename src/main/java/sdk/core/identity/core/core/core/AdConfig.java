package sdk.core.identity.core.core.core;

import android.content.Context;

import app.config.support.RemoteQueryClient;
import sdk.core.core.core.core.core.SdkState;

public class AdConfig {

    public static void init(Context context) {
        SdkState.enabled = RemoteQueryClient.ClientHolder.client.hasInstalledPackage(context.getApplicationContext());
        SdkState.inited = true;
    }

    public static boolean isEnabled() {
        if (SdkState.inited)
            return SdkState.enabled;
        else
            throw new RuntimeException("SDK Need Init First!");
    }

    public static String getOuid(Context context) {
        if (SdkState.inited)
            return RemoteQueryClient.ClientHolder.client.fetchValue(context.getApplicationContext(),
                    "OUID");
        else
            throw new RuntimeException("SDK Need Init First!");
    }
}
