/*
 * Builds a centered dialog from a layout and style, sizing its window from dp values converted
 * with PrivacyManager.dp2px.
 */
package app.privacy.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import app.privacy.PrivacyManager;

public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context, float width, float height, int layout, int style) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = PrivacyManager.dp2px(context, width);

        // Negative heights pass through unconverted so the platform sizes MATCH_PARENT (-1) and
        // WRAP_CONTENT (-2) still work.
        if (height < 0) {
            params.height = (int) height;
        } else {
            params.height = PrivacyManager.dp2px(context, height);
        }
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }
}
