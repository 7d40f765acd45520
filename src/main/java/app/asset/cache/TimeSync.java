/*
 * Keeps a wall-clock estimate tied to the monotonic elapsed-realtime clock. After a sync,
 * getCurrentDate adds the time elapsed since baseElapsed to baseTime; while baseElapsed is 0 it
 * builds the date from System.currentTimeMillis. syncTime runs on the AdConfig executor and pings
 * each host in order. On the first success it records both bases, applies the listener's offset,
 * sets synced and stops.
 */
package app.asset.cache;

import android.os.SystemClock;

import java.util.Date;

import app.asset.cache.StringDecoder;
import app.image.loader.executor.task.AdConfig;

public class TimeSync {
    public String hosts[] = new String[] {};

    public static TimeSync instance = null;
    public long baseElapsed, baseTime;

    public static String tag = "DNTimeUtils";
    public boolean synced = false;

    public static TimeSync getInstance() {
        if (instance == null)
            instance = new TimeSync();
        return instance;
    }

    public TimeSync() {

    }

    public long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public Date getCurrentDate() {
        if (baseElapsed == 0) {
            long n = System.currentTimeMillis() - SystemClock.elapsedRealtime() + SystemClock.elapsedRealtime();
            return (new Date(n));
        }
        // For example, baseElapsed 10000, baseTime 500000 and a current elapsed time of 15000 give
        // 505000, whatever the system clock has since been set to.
        long n = SystemClock.elapsedRealtime() - baseElapsed + baseTime;
        return (new Date(n));
    }

    public void syncTime() {
        AdConfig.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Listener listener = new Listener();

                for (String host : hosts) {
                    if (listener.ping(host, 30000)) {
                        // dif is only logged, as whole seconds after the division by 1000.
                        long dif = (SystemClock.elapsedRealtime() + listener.getNtpTime() - listener.getElapsedBase()) / 1000;
                        Logger2.log(tag, StringDecoder.decode(new byte[]{},114) + dif);
                        baseElapsed = SystemClock.elapsedRealtime();
                        baseTime = System.currentTimeMillis() + listener.getTimeOffset();
                        synced = true;
                        break;
                    }
                }
            }
        });
    }
}
