/*
 * Measures foreground play time in whole seconds and keeps several counters in MmkvStore: a
 * running total across days, a count for the current calendar date, and a count limited to the
 * first day after the first recorded launch. init loads the counters and starts the clock,
 * onResume restarts it, and onPause calls accumulate, which adds the seconds since the last mark
 * to each counter that applies and saves them. totalSeconds only covers the current process and is
 * not persisted.
 */
package app.ad.store;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.asset.cache.MmkvStore;
import app.asset.cache.StringDecoder;
import app.asset.cache.TextDecoder;

public class UsageTimer {
    public long sameDaySeconds;
    public long recentSeconds;
    public long totalSeconds;
    /**
     * Millisecond timestamp of the last mark; 0 means timing has not started, and in that case
     * accumulate and getElapsedMillis ignore the running part.
     */
    public long sessionStartTime;
    public long dayTotalSeconds;

    private static UsageTimer instance;

    public static synchronized UsageTimer sharedInstance() {
        if (instance == null) {
            instance = new UsageTimer();
        }
        return instance;
    }

    // Called once the store is ready (MmkvStore.init): reloads the kept counters, marks the day and the first launch,
    // and starts timing this run.
    public void init() {
        dayTotalSeconds = MmkvStore.getLong(TextDecoder.decode(new byte[]{}, 240), 0L);
        if (isSameDay()) {
            sameDaySeconds = MmkvStore.getLong(TextDecoder.decode(new byte[]{}, 195), 0L);
        } else {
            // On a new date sameDaySeconds is left at 0 and the date is stored, so the next
            // accumulate counts the day from zero.
            MmkvStore.putString(TextDecoder.decode(new byte[]{}, 226), getCurrentDate());
        }
        // A stored launch time of zero marks the first launch; the timestamp is written once and
        // not changed here, and recentSeconds is only loaded while that launch is under 24 hours
        // old.
        if (MmkvStore.getLong(TextDecoder.decode(new byte[]{}, 164), 0L) == 0L) {
            MmkvStore.putLong(TextDecoder.decode(new byte[]{}, 164), System.currentTimeMillis());
        } else if (isWithinOneDay()) {
            recentSeconds = MmkvStore.getLong(StringDecoder.decode(new byte[]{}, 42), 0L);
        }
        // Keeps a mark that onResume may already have set.
        if (sessionStartTime == 0) {
            sessionStartTime = System.currentTimeMillis();
        }
    }

    // Play time of this run: the counted sessions plus the one going on.
    public long getElapsedMillis() {
        // For example, totalSeconds of 90 with the mark 2500 ms ago gives 92500.
        long running = sessionStartTime > 0 ? System.currentTimeMillis() - sessionStartTime : 0;
        return totalSeconds * 1000 + running;
    }

    public long getElapsedSeconds() {
        return getElapsedMillis() / 1000;
    }

    public void onStart() {

    }

    public final String getCurrentDate () {
        SimpleDateFormat formatter = new SimpleDateFormat(TextDecoder.decode(new byte[]{}, 61), Locale.CHINA);
        long curTime = System.currentTimeMillis();
        return formatter.format(new Date(curTime));
    }

    public void onStop() {

    }

    public void onPause () {
        accumulate();
    }

    public boolean isWithinOneDay() {
        long time = MmkvStore.getLong(TextDecoder.decode(new byte[]{}, 164), 0L);
        long durationMillis = System.currentTimeMillis() - time;
        return durationMillis > 0 && durationMillis <= TimeUnit.DAYS.toMillis(1);
    }

    public boolean isSameDay() {
        String lastTime = MmkvStore.getString(TextDecoder.decode(new byte[]{}, 226), "");
        return lastTime.equals(getCurrentDate());
    }

    public void onResume() {
        // Because the mark moves here, the time between onPause and onResume is never counted.
        sessionStartTime = System.currentTimeMillis();
    }

    // adds the seconds since the last mark to the counters and persists them
    public void accumulate() {

        if (sessionStartTime > 0) {
            // Time is truncated to whole seconds: 2.7 s adds 2, and because the mark is reset to
            // now below, the 0.7 s is not carried over; a span under a second adds nothing.
            long sessionDuration = (System.currentTimeMillis() - sessionStartTime) / 1000;
            if (sessionDuration > 0) {
                totalSeconds += sessionDuration;
                dayTotalSeconds += sessionDuration;
                MmkvStore.putLong(TextDecoder.decode(new byte[]{}, 240), dayTotalSeconds);

                if (isSameDay()) {
                    this.sameDaySeconds += sessionDuration;
                    MmkvStore.putLong(TextDecoder.decode(new byte[]{}, 195), sameDaySeconds);
                }

                if (isWithinOneDay()) {
                    this.recentSeconds += sessionDuration;
                    MmkvStore.putLong(StringDecoder.decode(new byte[]{}, 42), recentSeconds);
                }

            }
            sessionStartTime = System.currentTimeMillis();
        }
    }
}
