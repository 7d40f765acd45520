/*
 * Native-callback handler that returns the package name of the context stored in ContextHolder, or
 * an empty string while no context is stored.
 */
package ms.bz.bd.c.device;

import android.content.Context;

public final class PackageNameTask extends NativeBridge.Handler {

    @Override
    public Object handle(int i, long l, String s, Object o) throws Throwable {
        String packageName = "";
        Context context = ContextHolder.getInstance().getContext();
        if (context != null) {
            packageName = context.getPackageName();
        }
        return packageName;
    }
}
