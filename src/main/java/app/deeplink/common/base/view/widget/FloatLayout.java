package app.deeplink.common.base.view.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A floating view over the game.
 */
public class FloatLayout extends FrameLayout {

    public FloatLayout(Context context) {
        super(context);
    }

    public void refreshLayout() {
        requestLayout();
    }
}
