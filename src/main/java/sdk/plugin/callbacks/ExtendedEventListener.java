package sdk.plugin.callbacks;

/**
 * 用于对applifecycle进行拓展
 */
public interface ExtendedEventListener extends AppLifecycleListener {
}
