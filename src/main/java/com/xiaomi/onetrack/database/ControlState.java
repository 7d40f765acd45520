/*
 * Provides static checks that gate work: whether RemoteConfig supplies two usable device ids while
 * no flag is set under this class's tag, whether the network is up, and how long to wait for a
 * given state. The enable switch is process-wide state, kept volatile and read or written only
 * through synchronized static accessors. The delay is looked up in ConfigCache, with a fixed
 * fallback.
 */
package com.xiaomi.onetrack.database;

import android.text.TextUtils;

import com.xiaomi.onetrack.crypto.RemoteConfig;
import com.xiaomi.onetrack.network.NetworkStatus;
import com.xiaomi.onetrack.util.Flags;
import com.xiaomi.onetrack.util.Logger2;

import u8975u7e92u7e92u8975.u6b1au8070u8975u7e92u6b1a.u6b1au8070u8975u7e92u6b1a.u6b1au6b1au8070u77d8u77d8.u6b1au6b1au8070u77d8u77d8.u6b1au6b1au8070u77d8u77d8;
import u8975u7e92u7e92u8975.u6b1au8070u8975u7e92u6b1a.u6b1au8070u8975u7e92u6b1a.u6b1au6b1au8070u77d8u77d8.u6b1au6b1au8070u77d8u77d8.u6b1au8070u8975u7e92u6b1a_2;

public class ControlState {

    private static String TAG = u6b1au8070u8975u7e92u6b1a_2.欚欚聰矘矘(new byte[]{}, 149);

    private static volatile boolean isAllow = true;

    private static volatile boolean enable = false;

    public synchronized static boolean getEnable() {
        return enable;
    }

    public static boolean isAvailable() {
        try {
            String[] deviceIds = RemoteConfig.getInstance().getDeviceIds();
            // Both of the first two ids must be non-empty. An array shorter than two throws, which
            // the catch turns into false.
            boolean validDeviceId = TextUtils.isEmpty(deviceIds[0])
                    || TextUtils.isEmpty(deviceIds[1]) ? false : true;
            boolean flagSet = Flags.isSet(TAG);
            if (validDeviceId && !flagSet) {
                return true;
            }
        } catch (Exception e) {
            // Any failure while reading the config or the flag is logged, and the method falls
            // through to false.
            Logger2.log(TAG, u6b1au8070u8975u7e92u6b1a_2.欚欚聰矘矘(new byte[]{}, 252), e);

        }
        return false;
    }

    public static boolean isConnected() {
        return NetworkStatus.isConnected();
    }

    public static int getDelay(int state) {
        int delay = 0;
        // In debug mode no delay is applied, and the config is not consulted.
        if (Logger2.debugMode) {
            Logger2.log(TAG, u6b1au6b1au8070u77d8u77d8.欚欚聰矘矘(new byte[]{}, 170));
            return delay;
        }
        delay = 60 * 1000;
        try {
            // The map is keyed by state + 1, so state 2 reads key 3. A missing key gives null, and
            // unboxing it throws; that exception, like a wrong value type, leaves the 60000
            // fallback in place.
            delay = (Integer) ConfigCache.getDelayMap().get(state + 1);
        } catch (Exception e) {
            // keep the default delay
        }
        Logger2.log(TAG, u6b1au8070u8975u7e92u6b1a_2.欚欚聰矘矘(new byte[]{}, 56) + delay);
        return delay;
    }

    public synchronized static void setEnable(boolean enable) {
        ControlState.enable = enable;
    }
}
