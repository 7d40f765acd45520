/*
 * Runs posted Runnables in order on a single background thread that starts lazily, named by the
 * static initializer before any post.
 */
package com.xiaomi.onetrack.thread;

import android.os.Handler;
import android.os.HandlerThread;

import app.asset.cache.AdConfig;
import app.asset.cache.StringDecoder;

public class BackgroundRunner {
    private static final String logTag;
    private static Handler handler;
    private static String threadName;

    private static void ensureHandler() {
        // Double-checked creation means concurrent first posts start only one thread. The thread
        // is started before its looper is read, because getLooper needs a running thread.
        if (handler == null) {
            synchronized (BackgroundRunner.class) {
                if (BackgroundRunner.handler == null) {
                    HandlerThread handlerThread = new HandlerThread(threadName);
                    handlerThread.start();
                    handler = new Handler(handlerThread.getLooper());
                }
            }
        }
    }

    public static void post(Runnable runnable) {
        ensureHandler();
        handler.post(runnable);
    }

    static {
        threadName = StringDecoder.decode(new byte[]{}, 208);
        logTag = AdConfig.decode(new byte[]{}, 51);
    }
}
