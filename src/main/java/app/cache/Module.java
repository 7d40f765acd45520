/*
 * Base for loaded modules, where isAvailable decides whether the loader keeps an instance.
 */
package app.cache;

import android.content.Context;

public abstract class Module {

    public abstract boolean isAvailable(Context context);
}
