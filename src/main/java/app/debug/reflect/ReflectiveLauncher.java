package app.debug.reflect;

import android.app.Activity;

/**
 * Holds the game activity for the debug entry. The debug tool it opened is not part of this program, so
 * showDebugDialog shows nothing.
 */
public class ReflectiveLauncher {

    private static final ReflectiveLauncher INSTANCE = new ReflectiveLauncher();

    private Activity activity;

    public static ReflectiveLauncher getInstance() {
        return INSTANCE;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void showDebugDialog() {
    }
}
