package app.debug.reflect;

import android.app.Activity;

/**
 * The debug entry. The debug tool it opened is not part of this program, so it keeps nothing and
 * showDebugDialog shows nothing.
 */
public class ReflectiveLauncher {

    private static final ReflectiveLauncher INSTANCE = new ReflectiveLauncher();

    public static ReflectiveLauncher getInstance() {
        return INSTANCE;
    }

    public void setActivity(Activity activity) {
    }

    public void showDebugDialog() {
    }
}
