/*
 * Shows a message as a short-duration toast from the given context.
 */
package app.display.screen.cutout.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showToast(Context context, String message) {
        android.widget.Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

}
