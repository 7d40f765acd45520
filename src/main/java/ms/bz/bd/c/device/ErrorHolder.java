/*
 * Lazily created singleton that holds the most recent Throwable. It uses double-checked locking on
 * a volatile field, and the getter reads the field under the instance lock.
 */
package ms.bz.bd.c.device;

public class ErrorHolder {
    public volatile static ErrorHolder instance;
    public Throwable lastError = null;

    public static ErrorHolder getInstance() {
        if (instance == null) {
            synchronized (ErrorHolder.class) {
                if (instance == null) {
                    instance = new ErrorHolder();
                }
            }
        }
        return instance;
    }

    public synchronized Throwable getLastError() {
        return lastError;
    }
}
