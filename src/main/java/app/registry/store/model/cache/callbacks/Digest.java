/*
 * Extends AppLifecycleListener with one extra hook that takes an Activity's onActivityResult
 * arguments: the request code, the result code and the returned Intent.
 */
package app.registry.store.model.cache.callbacks;

import sdk.plugin.callbacks.AppLifecycleListener;

import android.app.Activity;
import android.content.Intent;

public interface Digest extends AppLifecycleListener {
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
