/*
 * Supplies a process-wide time in milliseconds from one lazily created instance: it returns the
 * system clock until that clock reports zero or less, then starts a Timer whose TickTask adds 1000
 * to the shared counter each second, and returns that counter from then on.
 */
package app.clock;

import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

public class UptimeClock {
    public static volatile UptimeClock instance = null;

    public AtomicBoolean started = new AtomicBoolean(false);

    /**
     * Stays -1 until currentTime first runs.
     */
    public long currentMillis = -1;

    public static UptimeClock getInstance() {
        if (instance == null) {
            synchronized (UptimeClock.class) {
                // The second check under the lock keeps two threads that both saw null from
                // creating two instances.
                if (instance == null) {
                    instance = new UptimeClock();
                }
            }
        }
        return instance;
    }


    // Uses the system clock; if it reports a non-positive time, switches once to a self-ticking counter.
    public long currentTime() {
        if (!started.get()) {
            currentMillis = System.currentTimeMillis();
            if (currentMillis > 0) {
                return currentMillis;
            } else {
                // Only one caller wins the switch, so only one timer starts; ticking continues
                // from the non-positive reading, e.g. 0 becomes 1000 after the first second.
                if (started.compareAndSet(false, true)) {
                    startTicking();
                    return currentMillis;
                } else {
                    currentMillis = 0;
                    return 0;
                }
            }
        } else {
            return currentMillis;
        }
    }

    public void startTicking() {
        new Timer().schedule(new TickTask(this), 1000, 1000);
    }
}
