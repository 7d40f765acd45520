package com.selnoVio;

import android.app.Activity;

// The activity and the TJ manager that the DN reporting hands splash ad states to; unset until a host sets them.
public class EvtevelLoader {

    public static Activity mActivity;

    public static TJManager mDataTJManager;

    public interface TJManager {
        void adReport(String id, String pos, String type, String status, String extra);
    }
}
