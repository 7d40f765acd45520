/*
 * Process-wide singleton holding three executors built in the constructor: a two-thread fixed
 * pool, a cached pool and a single-thread executor. runDelayed wraps a Runnable in a Task that
 * sleeps for the delay, logs and then runs it. Before submitting that Task, runDelayed stamps it
 * with the current time in epoch seconds through setState. submit always routes to the cached
 * pool, and runAsync and execute both pass through runDelayed with a zero delay. The fixed and
 * single pools are used only when dispatch is called directly.
 */
package app.image.loader.executor.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.asset.cache.Logger2;
import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;

public class AdConfig {

    public ExecutorService fixedPool = null;
    public ExecutorService cachedPool = null;
    public ExecutorService singlePool = null;

    /**
     * Holder idiom: the JVM creates client when this class is first initialised, which happens on
     * the first getInstance call.
     */
    public static final class InstanceHolder {

        public static final AdConfig client = new AdConfig();

        public InstanceHolder() {
        }

        public static AdConfig getClient() {
            return client;
        }
    }

    public static AdConfig getInstance() {
        return AdConfig.InstanceHolder.getClient();
    }

    /**
     * A null runnable is dropped silently, with no task created.
     */
    public void runDelayed(final Runnable runnable, final long delay) {
        if (runnable != null) {
            Task task = new Task() {
                @Override
                public void doWork() {
                    try {
                        // The sleep holds a pool thread for the whole delay. If interrupted, the
                        // trace is printed and the runnable still runs early.
                        Thread.sleep(delay);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    String tag = StringDecoder.decode(new byte[]{},195) +this.getState();
                    Logger2.d( StringDecoder2.decode(new byte[]{15},123),  tag);
                    runnable.run();
                }
            };
            // Milliseconds divided by 1000 give whole seconds, narrowed to int. For example, 5,500
            // ms becomes 5.
            task.setState(new Long(System.currentTimeMillis() / 1000).intValue());
            submit(task);

        }
    }

    public void runAsync(Runnable runnable) {
        runDelayed(runnable, 0);
    }

    public void submit(Task task) {
        // Type 2 selects cachedPool, so each task submitted here may get its own thread.
        dispatch(task, 2);
    }

    public void execute(Runnable runnable) {
        runAsync(runnable);
    }

    // 1 = single thread, 2 = cached pool, 3 = fixed pool; any other type is ignored
    public void dispatch(Task task, int type) {

        ExecutorService mService;
        switch (type) {
            case 3:

                mService = fixedPool;
                break;

            case 2:

                mService = cachedPool;
                break;

            case 1:
                mService = singlePool;
                break;

            default:
                return;

        }

        mService.execute(task);
    }


    /**
     * Public, so each direct construction creates three more pools apart from the singleton's.
     */
    public AdConfig() {


        fixedPool = Executors.newFixedThreadPool(2);

        cachedPool = Executors.newCachedThreadPool();

        singlePool = Executors.newSingleThreadExecutor();
    }
}
