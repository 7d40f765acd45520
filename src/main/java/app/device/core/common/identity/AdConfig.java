/*
 * Derives a per-device UUID by trying a chain of device-information sources in turn. The first
 * usable source is hashed into a name-based UUID and written, with an accompanying raw value, to
 * an MMKV store. One lazily created shared instance holds the current uuid, rawId, a retry clock
 * and a counter. resolveIdentity fills the store, and fetchUuid reads it back, retrying through
 * saveIdInternal when the store is empty while the app is in the foreground.
 */
package app.device.core.common.identity;

import android.os.Build;
import android.text.TextUtils;

import com.app.market.DeviceInfo;
import com.tencent.mmkv.MMKV;

import java.util.UUID;
import java.util.regex.Pattern;

import app.ads.sdk.ActivityHolder;
import app.asset.cache.Base642;
import app.asset.cache.Logger2;
import app.asset.cache.MmkvStore;
import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;

public class AdConfig {

    /**
     * Created on the first call to getInstance and returned to every later caller.
     */
    public static AdConfig instance;

    public String uuid;
    public String rawId;
    /**
     * Wall-clock millis of the first empty-store read in fetchUuid; zero means that read has not
     * happened yet.
     */
    public long lastCheckTime;
    /**
     * Raised by delayed retries in fetchUuid and by the first empty-id call to saveIdInternal,
     * which lets a later empty-id call get past that guard.
     */
    public int retryCount;

    public static AdConfig getInstance() {
        if (instance == null) {
            instance = new AdConfig();
        }
        return instance;
    }


    /**
     * Loads rawId from the store only when the field is empty, falling back to a fixed decoded
     * value, then returns the Base64 of its default-charset bytes.
     */
    public String getDecodedId() {
        if (TextUtils.isEmpty(rawId)) {
            rawId = MmkvStore.getMMKV().getString("rawId", "");
            if (TextUtils.isEmpty(rawId)) {
                rawId = StringDecoder.decode(new byte[]{}, 254);
            }
        }
        String base64Id = Base642.encode(rawId.getBytes());
        Logger2.log(StringDecoder.decode(new byte[]{}, 210), StringDecoder2.decode(new byte[]{}, 187) + base64Id);
        return base64Id;
    }

    // 依次尝试各个来源，直到得到有效的 ID
    public final void resolveIdentity() {
        // Each stage runs only while uuid fails isValidId, so the first stage giving a valid id
        // wins. Because nameUUIDFromBytes is deterministic, the same source text yields the same
        // uuid on every run.
        int api = Build.VERSION.SDK_INT;
        String tempSerial;

        // Android 8 以下
        if (api < Build.VERSION_CODES.O) {
            tempSerial = DeviceInfo.getCachedSerial() + DeviceInfo.getHardware();
            if (!TextUtils.isEmpty(tempSerial)) {
                rawId = DeviceInfo.getHardware() + StringDecoder2.decode(new byte[]{}, 238);
                uuid = UUID.nameUUIDFromBytes(tempSerial.getBytes()).toString();
            }
            Logger2.log(StringDecoder.decode(new byte[]{}, 151), StringDecoder2.decode(new byte[]{}, 10) + tempSerial);
        }

        // On API 26 and above, or when the earlier stage left no valid uuid, the cached device id
        // is tried next.
        if (!isValidId(uuid)) {
            tempSerial = DeviceInfo.getCachedDeviceId();
            if (!TextUtils.isEmpty(tempSerial)) {
                rawId = tempSerial + StringDecoder.decode(new byte[]{}, 114);
                uuid = UUID.nameUUIDFromBytes(tempSerial.getBytes()).toString();
            }
            Logger2.log(StringDecoder2.decode(new byte[]{}, 232), StringDecoder2.decode(new byte[]{}, 211) + tempSerial);
        }

        if (!isValidId(uuid)) {
            tempSerial = DeviceInfo.getOrCreateUuid();
            if (!TextUtils.isEmpty(tempSerial)) {
                rawId = tempSerial + StringDecoder.decode(new byte[]{}, 212);
                uuid = UUID.nameUUIDFromBytes(tempSerial.getBytes()).toString();
            }
            Logger2.log(StringDecoder2.decode(new byte[]{}, 199), StringDecoder.decode(new byte[]{}, 94) + tempSerial);
        }

        // Only two specific brands, compared in lower case, take this property-based stage.
        if (!isValidId(uuid)) {
            String brand = DeviceInfo.getBrand();
            if (!TextUtils.isEmpty(brand) && (brand.toLowerCase().equals(StringDecoder2.decode(new byte[]{}, 142)) || brand.toLowerCase().equals(StringDecoder.decode(new byte[]{}, 130)))) {
                tempSerial = DeviceInfo.getSystemProperty("") + DeviceInfo.getHardware();
                if (!TextUtils.isEmpty(tempSerial)) {
                    rawId = DeviceInfo.getHardware() + StringDecoder.decode(new byte[]{}, 214);
                    uuid = UUID.nameUUIDFromBytes(tempSerial.getBytes()).toString();
                }
                Logger2.log(StringDecoder2.decode(new byte[]{}, 132), StringDecoder.decode(new byte[]{}, 27) + tempSerial);
            }
        }

        // Android8+
        if (!isValidId(uuid) && api >= Build.VERSION_CODES.O) {
            tempSerial = DeviceInfo.getSerialNumber();
            // The serial must be non-empty and differ from a fixed decoded marker before serial
            // and build id are combined.
            if (!TextUtils.isEmpty(tempSerial) && !tempSerial.equals(StringDecoder2.decode(new byte[]{}, 181))) {
                tempSerial = DeviceInfo.getSerialNumber() + DeviceInfo.getBuildId();
                if (!TextUtils.isEmpty(tempSerial)) {
                    rawId = DeviceInfo.getBuildId() + StringDecoder2.decode(new byte[]{}, 192);
                    uuid = UUID.nameUUIDFromBytes(tempSerial.getBytes()).toString();
                }
                Logger2.log(StringDecoder2.decode(new byte[]{}, 41), StringDecoder2.decode(new byte[]{}, 80) + tempSerial);
            }
        }

        if (!isValidId(uuid)) {
            tempSerial = DeviceInfo.getBootTimeMillis() + DeviceInfo.getHardware();
            if (!TextUtils.isEmpty(tempSerial)) {
                rawId = DeviceInfo.getHardware() + StringDecoder.decode(new byte[]{}, 174);
                uuid = UUID.nameUUIDFromBytes(tempSerial.getBytes()).toString();
            }
            Logger2.log(StringDecoder2.decode(new byte[]{}, 34), StringDecoder.decode(new byte[]{}, 7) + tempSerial);
        }

        // 默认兜底
        if (!isValidId(uuid)) {
            // The fixed default is assigned without being checked by isValidId.
            Logger2.log(StringDecoder.decode(new byte[]{}, 75), StringDecoder.decode(new byte[]{}, 31));
            uuid = StringDecoder2.decode(new byte[]{}, 251);
        }

        // 本地缓存
        if (!uuid.equals(StringDecoder.decode(new byte[]{}, 212))) {
            // Both keys are written together so that fetchUuid and getDecodedId can read them back
            // later. Persisting is skipped when uuid equals one particular decoded value.
            MmkvStore.getMMKV().putString("BM_D_UUID", uuid);
            MmkvStore.getMMKV().putString("rawId", rawId);
        }
    }


    public String fetchUuid() {
        // Always reloads from the store, replacing any in-memory uuid.
        uuid = MmkvStore.getString("BM_D_UUID", "");

        if (TextUtils.isEmpty(uuid) && ActivityHolder.getInstance().isForeground()) {
            long oldTime = lastCheckTime;
            long now = System.currentTimeMillis();
            // The first empty foreground read only starts the clock. A later read more than 1500
            // ms after it (for example 10000, then 11600, a gap of 1600) forces saveIdInternal.
            // Since lastCheckTime is never reset, every later read past that point retries.
            // Because saveIdInternal can set uuid, the returned value may be the newly saved one.
            if (oldTime == 0) {
                lastCheckTime = now;
            } else if (now - lastCheckTime > 1500) {
                retryCount++;
                saveIdInternal(DeviceInfo.getStoredSecret(), true);
            }
        }
        return uuid;
    }

    /**
     * An id is valid when it is non-empty and does not fully match a decoded pattern, which is
     * compiled anew on each call.
     */
    public boolean isValidId(String id) {
        if (TextUtils.isEmpty(id)) return false;
        Pattern p = Pattern.compile(StringDecoder.decode(new byte[]{}, 243));
        return !p.matcher(id).matches();
    }

    public void saveId(String id) {
        saveIdInternal(id, false);
    }

    public void saveIdInternal(String id, boolean force) {
        uuid = MmkvStore.getString("BM_D_UUID", "");

        // Once the store holds a valid uuid, every later call does nothing.
        if (isValidId(uuid)) {
            return;
        }

        // With retryCount 0, an empty id only raises the count to 1 and returns, so the next
        // empty-id call continues.
        if (retryCount <= 0 && TextUtils.isEmpty(id)) {
            retryCount++;
            return;
        }

        Logger2.log(StringDecoder2.decode(new byte[]{}, 80), StringDecoder2.decode(new byte[]{}, 69) + id);

        // A valid id is hashed into a name-based UUID and stored, together with a fixed rawId.
        if (isValidId(id)) {
            rawId = StringDecoder.decode(new byte[]{}, 137);
            uuid = UUID.nameUUIDFromBytes(id.getBytes()).toString();
            MMKV mmkv = MmkvStore.getMMKV();
            mmkv.putString("BM_D_UUID", uuid);
            MmkvStore.getMMKV().putString("rawId", rawId);
            return;
        }

        // An invalid id reaches getDecodedId only when an activity is current or force is set. Its
        // return value is discarded, so the call's only effect is loading rawId.
        if (ActivityHolder.getInstance().getCurrentActivity() == null && !force) {
            return;
        }

        getDecodedId();
    }
}
