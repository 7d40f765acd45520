/*
 * Lifecycle listener that also takes typed events as string maps and crashUpload data as object
 * maps.
 */
package sdk.plugin.callbacks;

import android.content.Context;

import java.util.HashMap;

public interface ContextStringHandler extends AppLifecycleListener {
    void onEvent(Context context,String type ,HashMap<String, String> input);


    void crashUpload(String type, HashMap<String, Object> data);
}
