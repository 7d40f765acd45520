package app.cache;

import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import u8975u7e92u7e92u8975.u6b1au8975u7e92u8070u77d8.u6b1au8070u8975u7e92u6b1a.u6b1au6b1au8070u77d8u77d8.u8975u8070u77d8u6b1au77d8.u6b1au8070u7e92u6b1au6b1a.InitConfig;
import app.registry.store.model.cache.LifecycleHub.PageEventListener;

@ServiceImpl
public class AppInitializer implements PageEventListener {
    @Override
    public void initialize(Context context) {
        ModuleLoader.getInstance4().init();
    }

    @Override
    public void onApplicationCreate(Application application2) {
    }

    @Override
    public void setFinishListener(final InitConfig listener2) {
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
