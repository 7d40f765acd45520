/*
 * Task control contract covering init, attach to an AppContextHolder, start, stop, cancel, release
 * and error reporting.
 */
package sdk.plugin.callbacks;

import app.registry.store.model.cache.listeners.AppContextHolder;

/**
 * 任务回调
 */
public interface TaskCallback {


    void onError(String error);

    void cancel();


    void init();

    void attach(AppContextHolder context);

    void start();

    void stop();

    void release();
}
