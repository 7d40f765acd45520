/*
 * Forwards log calls to one static listener and declares native entry points with no Java body.
 * log() hands the level, tag and message to the listener installed by setListener, or writes an
 * error through android.util.Log when none is set.
 */
package com.alvanex;

import android.util.Log;

import app.asset.cache.StringDecoder;

public class NativeLogBridge {
    /**
     * Only one listener is kept. Each setListener call replaces the previous one, and setting null
     * sends log() back to the Log.e fallback.
     */
    private static LogListener listener;

    public interface LogListener {
        void onLog(int level, String tag, String message);
    }

    public static void setListener(LogListener l) {
        listener = l;
    }

    // JNI 方法
    public static native void MRCgiiWMDUZr();

    // JNI 方法
    public static native void WUDohehMd();

    // JNI 方法
    public static native void JFdSYoSqzuzzYhek(int code);

    // JNI 方法
    public static native void rzVbzFVeqSO();

    // JNI 方法
    public static native void sJyXuIoBBXrysRGOvt();

    // 转发日志给监听者，未设置监听者时输出错误日志
    public static void log(int level, String tag, String message) {
        if (listener != null) {
            listener.onLog(level, tag, message);
        } else {
            // With no listener, the given level, tag and message are dropped and a fixed decoded
            // tag and text are logged at error level instead.
            Log.e(StringDecoder.decode(new byte[]{}, 16), StringDecoder.decode(new byte[]{}, 193));
        }
    }

    // JNI 方法
    public static native void BKuS(int first, int second);

    // JNI 方法
    public static native void nZhTQmNUFIFzfFBb(int code, float value);

    // JNI 方法
    public static native void hQbxfIXjbWAKkw(int first, int second);

    // JNI 方法
    public static native void eNOObx(int code);

    // JNI 方法
    public static native void yRqPMyUGimVw();

    // JNI 方法
    public static native void cKDXCLARIWOJkP(String first, String second, String third, String fourth);
}
