/*
 * Returns today's date as eight yyyyMMdd digits in the device's default time zone.
 */
package app.stats.data.cache.io.session;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringDecoder {
    public static String getCurrentDate() {
        Date now = new Date();
        String date = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(now);
        return "" + Long.parseLong(date);
    }

}
