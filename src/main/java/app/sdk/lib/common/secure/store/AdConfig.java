/*
 * Maps an integer type code to a storage key built by a StringDecoder or StringDecoder2 call, then
 * reads or writes that key in MmkvStore. Byte arrays are stored as hex text through
 * DeviceInfo.toHexString and read back through DeviceInfo.hexToBytes, while ints are stored as
 * they are. Save and load methods each have their own switch with their own decoder arguments per
 * type. Type codes a method does not list touch nothing: writes return at once and reads return an
 * empty array or 0. init is empty, so no call order is required.
 */
package app.sdk.lib.common.secure.store;

import android.content.Context;

import com.app.market.DeviceInfo;

import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;
import app.asset.cache.MmkvStore;

/**
 * 按类型把字节数据（十六进制字符串）和整数存取到偏好存储
 */
public final class AdConfig {

    public static void init(Context ctx) {
    }

    // 按类型读取已存储的字节数据
    public static byte[] getKeyBytes(int type) {
        String key = "";
        // Only types 19, 20, 21, 22, 24 and 25 have a byte key here; type 23 falls to the default
        // branch.
        switch (type) {
            case 22:
                key = StringDecoder.decode(new byte[]{}, 188);
                break;
            case 24:
                key = StringDecoder.decode(new byte[]{}, 89);
                break;
            case 25:
                key = StringDecoder2.decode(new byte[]{}, 125);
                break;
            case 19:
                key = StringDecoder2.decode(new byte[]{}, 235);
                break;
            case 21:
                key = StringDecoder2.decode(new byte[]{}, 20);
                break;
            case 20:
                key = StringDecoder2.decode(new byte[]{}, 23);
                break;
            default:
                // An unlisted type returns a zero-length array without reading the store.
                return "".getBytes();
        }
        // A missing entry yields the empty default, which is still passed to hexToBytes.
        String result = MmkvStore.getString(key, "");
        return DeviceInfo.hexToBytes(result);
    }

    public static void saveInt(int type, int intValue) {
        String key = "";
        // Only types 12 and 23 carry int values.
        switch (type) {
            case 12:
                key = StringDecoder2.decode(new byte[]{}, 138);
                break;
            case 23:
                key = StringDecoder.decode(new byte[]{}, 191);
                break;
            default:
                // An unlisted type is ignored, and nothing is written.
                return;
        }
        MmkvStore.putInt(key, intValue);
    }

    public static void saveBytes(int type, byte[] value) {
        String key = "";
        switch (type) {
            case 24:
                key = StringDecoder.decode(new byte[]{}, 126);
                break;
            case 19:
                key = StringDecoder2.decode(new byte[]{}, 104);
                break;
            case 20:
                key = StringDecoder2.decode(new byte[]{}, 74);
                break;
            case 21:
                key = StringDecoder.decode(new byte[]{}, 9);
                break;
            case 22:
                key = StringDecoder2.decode(new byte[]{}, 193);
                break;
            case 25:
                key = StringDecoder.decode(new byte[]{}, 45);
                break;
            default:
                return;
        }
        // Bytes are kept as hex text because the store holds them as strings.
        MmkvStore.putString(key, DeviceInfo.toHexString(value));
    }

    public static int loadInt(int type) {
        int val = 0;
        String key = "";
        // The try covers both the key lookup and the read: any exception is printed and 0 is
        // returned, since val is still 0.
        try {
            switch (type) {
                case 12:
                    key = StringDecoder2.decode(new byte[]{}, 66);
                    break;
                case 23:
                    key = StringDecoder.decode(new byte[]{}, 206);
                    break;
                default:
                    // An unlisted type returns 0, which is the same as the default for a missing
                    // entry.
                    return val;
            }
            val = MmkvStore.getInt(key, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return val;
    }
}
