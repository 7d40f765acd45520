package app.ad.store;

import com.timing.TimeSource;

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
    public long sessionStartTime;
    public long dayTotalSeconds;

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
        sessionStartTime = TimeSource.currentTimeMillis();
    }

    // adds the seconds since the last mark to the counters and persists them
    public void accumulate() {

        if (sessionStartTime > 0) {
            long sessionDuration = (TimeSource.currentTimeMillis() - sessionStartTime) / 1000;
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
            sessionStartTime = TimeSource.currentTimeMillis();
        }
    }
}
