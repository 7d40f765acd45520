/*
 * Loads through a Context, either as a whole or for one identified resource.
 */
package sdk.plugin.callbacks;

import android.content.Context;

public interface ResourceLoader {
    void load(Context context);

    void loadResource(Context context,String resourceId);

}
