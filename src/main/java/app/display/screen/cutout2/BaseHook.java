/*
 * Root class that each abstract hook class in this package extends to share notifyChanged.
 */
package app.display.screen.cutout2;

public class BaseHook {
    public void notifyChanged(int viewType) {
        throw null;
    }
}
