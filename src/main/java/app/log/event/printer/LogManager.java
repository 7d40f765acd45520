package app.log.event.printer;

import android.util.Log;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Prints the app's log lines through android.util.Log; once tags are added, only lines under those tags.
 */
public final class LogManager {

    private static final LogManager INSTANCE = new LogManager();
    private final Set<String> tags = new HashSet<>();

    public static LogManager getInstance() {
        return INSTANCE;
    }

    public void log(int priority, String tag, String message, Throwable throwable) {
        if (!tags.isEmpty() && !tags.contains(tag)) {
            return;
        }
        if (throwable != null) {
            message = message + '\n' + Log.getStackTraceString(throwable);
        }
        Log.println(priority, tag == null ? "" : tag, message == null ? "null" : message);
    }

    public synchronized void addTags(List<String> newTags) {
        tags.addAll(newTags);
    }
}
