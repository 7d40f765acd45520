package app.asset.cache;

import android.util.Log;

import app.log.event.printer.LogManager;

import java.util.List;

/**
 * Static logging helpers that forward every message to the log manager at debug level.
 */
public final class Logger2 {

    public static void info(String tag, String message) {
        LogManager.getInstance().log(Log.DEBUG, tag, message, null);
    }

    public static void warn(String tag, String message) {
        LogManager.getInstance().log(Log.DEBUG, tag, message, null);
    }

    public static void debug(String tag, String message) {
        LogManager.getInstance().log(Log.DEBUG, tag, message, null);
    }

    public static void error(String tag, String message, Throwable throwable) {
        LogManager.getInstance().log(Log.DEBUG, tag, message, throwable);
    }

    public static void addTags(List<String> tags) {
        LogManager.getInstance().addTags(tags);
    }
}
