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

    public static void log(String tag, String message) {
        LogManager.getInstance().log(Log.DEBUG, tag, message, null);
    }

    public static void d(String tag, String message) {
        LogManager.getInstance().log(Log.DEBUG, tag, message, null);
    }

    public static void i(String tag, String message) {
        LogManager.getInstance().log(Log.INFO, tag, message, null);
    }

    public static void w(String tag, String message) {
        LogManager.getInstance().log(Log.WARN, tag, message, null);
    }

    public static void w(String tag, String message, Throwable throwable) {
        LogManager.getInstance().log(Log.WARN, tag, message, throwable);
    }

    public static void e(String tag, String message) {
        LogManager.getInstance().log(Log.ERROR, tag, message, null);
    }

    public static void e(String tag, String message, Throwable throwable) {
        LogManager.getInstance().log(Log.ERROR, tag, message, throwable);
    }

    public static void error(String tag, String message) {
        LogManager.getInstance().log(Log.ERROR, tag, message, null);
    }

    public static void logDebug(String tag, String message) {
        d(tag, message);
    }

    public static void logInfo(String tag, String message) {
        i(tag, message);
    }

    public static void logWarning(String tag, String message) {
        w(tag, message);
    }

    public static void logError(String tag, String message) {
        e(tag, message);
    }

    public static void logError(String tag, String message, Throwable throwable) {
        e(tag, message, throwable);
    }

    public static void logValue(String tag, String message) {
        d(tag, message);
    }

    public static void message(String tag, String message) {
        d(tag, message);
    }

    public static void setTag(String tag, String message) {
        d(tag, message);
    }

    public static void 安卓日志(String tag, String message) {
        d(tag, message);
    }

    public static void addTags(List<String> tags) {
        LogManager.getInstance().addTags(tags);
    }
}
