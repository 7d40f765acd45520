/*
 * Runnable base that brackets the subclass's doWork with optional listener callbacks. It also
 * carries an int state that callers set and read freely.
 */
package app.image.loader.executor.task;

public abstract class Task implements Runnable {
    /**
     * Null by default; it must be assigned before run starts for either callback to fire.
     */
    public TaskListener listener;
    public int state = 0;

    public abstract void doWork();

    @Override
    public void run() {
        if (listener != null) {
            listener.onTaskStarted(this);
        }


        // If doWork throws, onTaskFinished is skipped because no finally block surrounds the call.
        doWork();

        if (listener != null) {
            listener.onTaskFinished(this);
        }
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
