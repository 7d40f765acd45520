/*
 * Native-callback handler that returns the app's own version name from PackageManager. Any
 * failure, such as a missing context or a failed package lookup, yields an empty string.
 */
package ms.bz.bd.c.device;

import android.content.Context;
import android.content.pm.PackageInfo;

public final class VersionNameTask extends NativeBridge.Handler {

    @Override
    public Object handle(int i, long l, String s, Object o) throws Throwable {
        String version = "";
        try {
            Context context = ContextHolder.getInstance().getContext();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName is null when the package declares none, and that null is returned
            // unchanged.
            version = info.versionName;
        } catch (Throwable error) {
            String tag = (String) StringBridge.a(16777217, 0, 0L, "", new byte[]{45, 57});
            version = "";
        }
        return version;
    }
}
