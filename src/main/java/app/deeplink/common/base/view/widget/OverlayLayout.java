package app.deeplink.common.base.view.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A view laid over the whole game screen.
 */
public class OverlayLayout extends FrameLayout {

    public OverlayLayout(Context context) {
        super(context);
    }

    public void updateLayout() {
        requestLayout();
    }
}
