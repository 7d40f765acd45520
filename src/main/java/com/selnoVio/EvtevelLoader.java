package com.selnoVio;

// The TJ manager that the DN reporting hands splash ad states to; unset until a host sets it.
public class EvtevelLoader {

    public static TJManager mDataTJManager;

    public interface TJManager {
        void adReport(String id, String pos, String type, String status, String extra);
    }
}
