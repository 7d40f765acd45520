/*
 * Stand-in for the game's account server (account registration and real-name check), which is not part of this
 * build. It answers from the request alone, on the main thread as a network reply would arrive: an empty field or an
 * ID number whose check digit or birth date is wrong is refused (code 1); otherwise it succeeds (code 0) with the age
 * taken from the ID's birth date. Every request is kept in `requests`.
 */
package sdk.platform.core.ui;

import android.os.Handler;
import android.os.Looper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppContextHolder {

    public interface ResultCallback {
        void onResult(int code, String msg, int age);
    }

    public interface RegisterCallback {
        void onResult(int status, String message, int age);
    }

    public static final List<String[]> requests = new CopyOnWriteArrayList<>();
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public static AppContextHolder getRegistrationService() {
        return INSTANCE;
    }

    /** Real-name check of a name and an ID number. */
    public void register(String name, String idNumber, ResultCallback callback) {
        requests.add(new String[]{name, idNumber});
        int age = ageOf(idNumber);
        boolean ok = name != null && !name.isEmpty() && age >= 0;
        answer(() -> callback.onResult(ok ? 0 : 1, ok ? "ok" : "invalid name or ID number", ok ? age : 0));
    }

    /** Account registration with the holder's ID number. */
    public void register(String account, String password, String code, String idNumber, RegisterCallback callback) {
        requests.add(new String[]{account, password, code, idNumber});
        int age = ageOf(idNumber);
        boolean ok = !account.isEmpty() && !password.isEmpty() && !code.isEmpty() && age >= 0;
        answer(() -> callback.onResult(ok ? 0 : 1, ok ? "ok" : "invalid account or ID number", ok ? age : 0));
    }

    private static void answer(Runnable reply) {
        new Handler(Looper.getMainLooper()).post(reply);
    }

    /** Whole years since the birth date of an 18-digit ID number, or -1 when the number is not valid. */
    static int ageOf(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return -1;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        if ("10X98765432".charAt(sum % 11) != Character.toUpperCase(id.charAt(17))) {
            return -1;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        Calendar birth = Calendar.getInstance();
        try {
            birth.setTime(format.parse(id.substring(6, 14)));
        } catch (ParseException e) {
            return -1;
        }
        Calendar now = Calendar.getInstance();
        if (birth.after(now)) {
            return -1;
        }
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || now.get(Calendar.MONTH) == birth.get(Calendar.MONTH) && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return age;
    }
}
