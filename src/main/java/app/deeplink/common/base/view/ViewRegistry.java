package app.deeplink.common.base.view;

import app.deeplink.common.base.view.widget.FloatLayout;
import app.deeplink.common.base.view.widget.OverlayLayout;

/**
 * The floating views shown over the game, laid out again when the screen configuration changes.
 */
public class ViewRegistry {
    public static FloatLayout floatLayout;
    public static OverlayLayout overlayLayout;
}
