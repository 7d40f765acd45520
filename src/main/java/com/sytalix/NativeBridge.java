/*
 * Static bridge between Java code and native methods implemented outside Java, plus a single
 * report callback. setListener stores one ReportListener in a static field, and reportEvent
 * forwards its three arguments to it.
 */
package com.sytalix;

import android.util.Log;

import app.asset.cache.StringDecoder;

public class NativeBridge
{
    public static final int LEVEL_4 = 4;
    public static final int LEVEL_0 = 0;
    public static final int LEVEL_3 = 3;
    public static final int LEVEL_1 = 1;
    /**
     * Shared by every caller; setListener replaces any earlier listener, and passing null brings
     * back the logging branch in reportEvent.
     */
    private static ReportListener listener;
    public static final int LEVEL_2 = 2;

    // Hands the report to the registered listener, or logs an error when none is set.
    public static void reportEvent(String s, int i, int i1)
    {
        if (listener != null)
        {
            listener.onReport(s, i, i1);
            return;
        } else
        {
            Log.e(StringDecoder.decode(new byte[] {}, 45), StringDecoder.decode(new byte[] {}, 205));
            return;
        }
    }

    /**
     * Native methods need their library loaded before first use, or the call throws
     * UnsatisfiedLinkError.
     */
    public static native void kKqlXuWFGJnyzjnyd(int i, String s, String s1, float f, int j);

    public static native void whNvQKssYGelrjDny(String s, String s1);

    public static native void FmKHyWQ(int i);

    public static void setListener(ReportListener reportlistener)
    {
        listener = reportlistener;
    }

    public static native void hOnUTjcRn(int i, int j);

    public static native void hIZiXLTKLkGmU();

    public NativeBridge()
    {
    }

    public interface ReportListener
    {
        void onReport(String s, int i, int j);
    }

}
