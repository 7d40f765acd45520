/*
 * Single no-argument callback, so any readiness details must be held by the implementer.
 */
package sdk.plugin.callbacks;

public interface ReadyListener {
    //当前服务是否启动完毕事件回调
    void onReady();


}
