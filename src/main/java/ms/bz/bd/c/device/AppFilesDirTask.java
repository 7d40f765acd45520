/*
 * Native-callback handler that returns the absolute path of a subdirectory under the app's private
 * files directory. It creates the subdirectory first if it does not exist; the subdirectory name
 * is the value from StringBridge.a.
 */
package ms.bz.bd.c.device;

import android.content.Context;

import java.io.File;

public final class AppFilesDirTask extends NativeBridge.Handler {

    @Override
    public Object handle(int i, long l, String s, Object o) throws Throwable {
        Context context = ContextHolder.getInstance().getContext();
        File dir = new File(context.getFilesDir(), (String) StringBridge.a(16777217, 0, 0L, "", new byte[]{}));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
