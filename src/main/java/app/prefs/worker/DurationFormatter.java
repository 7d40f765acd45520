/*
 * Turns a count of seconds into a Chinese hours, minutes and seconds string, and always prints all
 * three parts even when they are zero.
 */
package app.prefs.worker;

import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;

public class DurationFormatter {

    /**
     * Example: 3725 gives remainingSeconds 125, so hours is 1, minutes is 2 and seconds is 5,
     * producing "1小时2分5秒". Input below 3600, such as 59, gives "0小时0分59秒". A negative input such
     * as -61 gives "0小时-1分-1秒".
     */
    public static String format(int time) {

        int remainingSeconds = time % 3600;

        int hours = 0;
        int minutes, seconds;

        // Below one hour, hours stays 0 and minutes and seconds are taken directly from time.
        if (time >= 3600) {
            hours = time / 3600;
            if (remainingSeconds != 0) {
                if (remainingSeconds >= 60) {
                    minutes = remainingSeconds / 60;
                    seconds = remainingSeconds % 60;
                    if (seconds == 0) {
                        seconds = 0;
                    }
                } else {
                    minutes = 0;
                    seconds = remainingSeconds;
                }
            } else {
                minutes = 0;
                seconds = 0;
            }
        } else {
            minutes = time / 60;
            seconds = time % 60;
            if (seconds == 0) {
                seconds = 0;
            }
        }

        StringBuilder result = new StringBuilder();
        result.append(hours).append("小时").append(minutes)
                .append("分").append(seconds).append("秒");

        return result.toString();
    }
}
