/*
 * Lifecycle listener that additionally accepts a finish Listener through setFinishListener.
 */
package sdk.plugin.callbacks;

import app.registry.store.model.cache.listeners.Listener;

//页面主事件监听器
public interface PageEventListener extends AppLifecycleListener {

    void setFinishListener(Listener config); //应用配置
}
