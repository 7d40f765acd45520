/*
 * Lifecycle listener that adds an abstract onActivityStart hook, which implementers must provide.
 */
package sdk.plugin.callbacks;

/**
 * 监听任务
 */
public interface LifecycleTaskListener extends AppLifecycleListener {
    void onActivityStart(android.app.Activity activity);
}
