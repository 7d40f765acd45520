/*
 * Single-method callback that receives an Android Context when onAttach is invoked.
 */
package sdk.plugin.callbacks;

import android.content.Context;

public interface ContextListener {


    void onAttach(Context context);
}
