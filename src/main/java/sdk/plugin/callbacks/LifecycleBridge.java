package sdk.plugin.callbacks;

/**
 * 适用于观察生命周期
 */
public interface LifecycleBridge extends AppLifecycleListener {


}
