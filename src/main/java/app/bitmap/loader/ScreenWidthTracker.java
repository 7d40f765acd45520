package app.bitmap.loader;

import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps a view no wider than the screen: re-checks on every layout (rotation, resize).
 */
public class ScreenWidthTracker {

    public static void watchWidth(final View view) {
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int screenWidth = v.getResources().getDisplayMetrics().widthPixels;
                ViewGroup.LayoutParams params = v.getLayoutParams();
                if (params != null && right - left > screenWidth) {
                    params.width = screenWidth;
                    v.setLayoutParams(params);
                }
            }
        });
    }
}
