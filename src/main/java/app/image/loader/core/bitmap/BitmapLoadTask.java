/*
 * Loads a bitmap from the file path the cache has stored for a key, decoding it on whatever thread
 * runs the task. A decoded bitmap goes to the callback's onLoaded on the main thread. A missing
 * file, or any exception during lookup or decoding, goes to onFailed directly on the task's thread
 * instead.
 */
package app.image.loader.core.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import app.image.loader.cache.bitmap.BitmapCache;
import app.image.loader.executor.task.Task;
import app.asset.cache.Logger2;
import app.asset.cache.MainThread;
import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;

class BitmapLoadTask extends Task {

    private final BitmapCache.LoadCallback callback;
    private final String key;
    private final BitmapCache cache;

    /**
     * Only stores references; nothing is read until an executor calls run, which calls doWork.
     */
    BitmapLoadTask(BitmapCache cache, String key, BitmapCache.LoadCallback callback) {
        super();
        this.cache = cache;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void doWork() {

        // The key must already have a path entry; a missing entry hands new File a null path,
        // which throws before the try block and before any callback.
        File file = new File(BitmapCache.getCachedPaths(cache).get(key));

        if (file.exists()) {

            // Assigned once, so it stays effectively final and the anonymous Runnable below can
            // capture it.
            Bitmap bitmap;

            try {
                Logger2.i(StringDecoder.decode(new byte[]{},229),StringDecoder2.decode(new byte[]{},54)+BitmapCache.getCachedPaths(cache).get(key));
                bitmap = BitmapFactory.decodeFile(BitmapCache.getCachedPaths(cache).get(key));
                Logger2.i(StringDecoder2.decode(new byte[]{},171),StringDecoder2.decode(new byte[]{},118)+(bitmap==null));
                Logger2.i(StringDecoder2.decode(new byte[]{},104),StringDecoder2.decode(new byte[]{},126) + bitmap.getByteCount() + StringDecoder.decode(new byte[]{},6) + BitmapCache.formatSize(bitmap.getByteCount()));
                if (bitmap != null) {
                    // Posting moves onLoaded to the main thread, and the inner catch keeps an
                    // exception thrown by the callback from escaping on that thread.
                    MainThread.getInstance().post(new Runnable() {
                        public void run() {
                            try {
                                callback.onLoaded(key, bitmap);
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                        }
                    });
                }
            } catch (Throwable t) {
                // Any Throwable from the path lookup, decoding or logging ends up here, and the
                // failure is reported before the stack trace is printed.
                callback.onFailed(key, StringDecoder.decode(new byte[]{},127));
                t.printStackTrace();
            }

        } else {
            // With no file on disk, failure is reported synchronously on the worker thread rather
            // than posted.
            callback.onFailed(key, StringDecoder2.decode(new byte[]{},201));
        }
    }
}
