/*
 * Connects plugin page-event callbacks to the ModuleLoader singleton. Context initialisation
 * starts the loader's one-time module load. A finish listener from the host is wrapped so the
 * loader can call it back once loading reports a status.
 */
package app.cache;

import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.registry.store.model.cache.listeners.Listener;
import sdk.plugin.callbacks.PageEventListener;

@ServiceImpl
public class AppInitializer implements PageEventListener {
    @Override
    public void onContextInit(Context context) {
        ModuleLoader.getInstance4().init();
    }

    @Override
    public void onApplicationCreate(Application application2) {
    }

    @Override
    public void setFinishListener(final Listener listener2) {
        // The wrapper checks listener2 for null only when it runs, so passing null still replaces
        // any earlier listener on the loader, and the later callback then does nothing.
        ModuleLoader.getInstance4().setListener(new ModuleLoader.FinishListener() {
                                                  @Override
                                                  public void onFinish() {
                                                      if (listener2 != null) {
                                                          listener2.onFinish();
                                                      }
                                                  }
                                              }
        );
    }
}
