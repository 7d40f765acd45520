package app.core.ui;

import android.app.Activity;
import android.widget.Toast;

/**
 * Base of the account screens: shows their messages as toasts, from any thread.
 */
public class ToastActivity extends Activity {

    public void showError(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ToastActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
