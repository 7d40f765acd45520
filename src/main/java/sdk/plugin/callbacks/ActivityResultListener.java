/*
 * Callback contract for activity results and new intents, inheriting every no-op lifecycle default
 * from AppLifecycleListener.
 */
package sdk.plugin.callbacks;

import android.app.Activity;
import android.content.Intent;

/**
 * 在这里实现ActivityForResult
 */
public interface ActivityResultListener extends AppLifecycleListener {


    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onActivityNewIntent(Intent intent);
}
