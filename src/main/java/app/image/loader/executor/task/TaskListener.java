/*
 * Callbacks that Task.run invokes on the executing thread around doWork.
 */
package app.image.loader.executor.task;

public interface TaskListener {
    void onTaskStarted(Task task);
    void onTaskFinished(Task task);
}
