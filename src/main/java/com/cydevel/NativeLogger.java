/*
 * Routes log messages to an upload queue or a native call, depending on whether a context exists
 * and whether a stored setting differs from a decoded value.
 */
package com.cydevel;

import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;
import app.ads.sdk.ActivityHolder;
import app.config.remote.LogUploader;
import app.settings.base.SettingsFacade;

public class NativeLogger {
    public static void log(int priority, String message) {

        // A null context alone queues the message; priority is unused on this path.
        if (ActivityHolder.getInstance().getContext() == null || !SettingsFacade.getInstance()
                .getValue(StringDecoder2.decode(new byte[]{}, 92), "")
                .equals(StringDecoder.decode(new byte[]{}, 74))) {
            LogUploader.sharedInstance().enqueueLog(message);
        }
    }
    public static void logSafely(int priority, String message) {

            try {
                if ((ActivityHolder.getInstance().getContext() == null || !SettingsFacade.getInstance()
                        .getValue(StringDecoder2.decode(new byte[]{}, 51), "")
                        .equals(StringDecoder.decode(new byte[]{}, 181))) && ActivityHolder.getInstance().isForeground()) {
                    // Also needs the app in the foreground; any Throwable, including one from the
                    // native call, is only printed.
                    trSuHmpgqpGTXxkgLGB(priority, message);
                }
            } catch(Throwable tx) {
                tx.printStackTrace();
            }



    }

    public static native void trSuHmpgqpGTXxkgLGB(int priority, String message);
}
