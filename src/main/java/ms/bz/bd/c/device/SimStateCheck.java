/*
 * Native-callback handler that reports whether the SIM is ready. It looks up a system service
 * under the name returned by StringBridge.a, casts it to TelephonyManager, and returns true only
 * when getSimState() matches the ready constant.
 */
package ms.bz.bd.c.device;

import android.telephony.TelephonyManager;

public final class SimStateCheck extends NativeBridge.Handler {

    @Override
    public Object handle(int i, long l, String s, Object o) throws Throwable {
        // Stays false when the service lookup returns null.
        boolean hasSim = false;
        TelephonyManager tm = (TelephonyManager)
                (ContextHolder.getInstance().getContext().getApplicationContext().getSystemService((String) StringBridge.a(16777217, 0, 0L, "", new byte[]{})));
        // 5 is TelephonyManager.SIM_STATE_READY
        if (tm != null && tm.getSimState() == 5) {
            hasSim = true;
        }
        return hasSim;
    }
}
