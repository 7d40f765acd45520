/*
 * Builds a request signature, picks a device identifier, checks the configured channel, turns a
 * CacheKey into ConfigOptions and reads a version number from a bundled asset, all as independent
 * static helpers. Signing copies parameters into a TreeMap, so the same map yields the same string
 * no matter how the HashMap iterates, before it is digested and upper-cased. The identifier and
 * version lookups return fallbacks (the empty string, 0) instead of null when nothing is found. No
 * fields are kept, so the methods share no state and need no call order.
 */
package app.pay.order;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.app.market.DeviceInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import app.base.base.common.common.StringDecoder2;
import app.base.base.common.common.StringDecoder3;
import app.pay.base.base.config.ConfigSource;
import app.asset.cache.DigestUtil;
import app.pay.base.common.util.Logger2;
import app.pay.order.order.CacheKey;

public class AdParamCache {

    // 按key排序拼接参数生成sign
    public static String buildSignString(HashMap<String, String> params) {
        StringBuffer builder = new StringBuffer();
        // Natural key ordering makes the signature independent of HashMap order; a null key in
        // params makes the TreeMap copy throw NullPointerException.
        TreeMap<String, String> treeMap = new TreeMap<String, String>(params);
        for (Map.Entry<String, String> entry : treeMap.entrySet()) {
            // Null or empty values are skipped, so {a=1, b=""} signs the same as {a=1}.
            if (entry.getValue() != null && entry.getValue().length() > 0) {
                Object key2 = entry.getKey();
                String k = StringDecoder3.decode(new byte[]{}, 191);
                // An entry whose key equals this decoded constant is left out of the signed string
                // even when its value is non-empty.
                boolean isTrue = k.equals(key2);
                if (!isTrue) {
                    // Each kept entry adds key, a decoded separator, value and a decoded trailing
                    // separator.
                    builder.append(entry.getKey()).append(StringDecoder3.decode(new byte[]{}, 119)).append(entry.getValue()).append(StringDecoder2.decode(new byte[]{}, 143));
                }
            }
        }
        // The decoded suffix and Android ID come after all entries, so the same parameters sign
        // differently on different devices.
        builder.append(StringDecoder2.decode(new byte[]{}, 185)).append(DeviceInfo.getAndroidId());
        String signRs = DigestUtil.digestToHex(builder.toString());
        // Callers comparing against this signature must expect upper-case hex.
        String toUpperCase = signRs.toUpperCase();
        return toUpperCase;
    }

    // 返回第一个非空的标识
    public static String getDeviceIdentifier() {
        // Sources are tried in fixed order (cached device id, stored secret, cached serial, then
        // getOrCreateUuid2); reordering changes which id is reported.
        String cachedDeviceId = DeviceInfo.getCachedDeviceId();
        if (!TextUtils.isEmpty(cachedDeviceId)) {
            return cachedDeviceId;
        }
        String storedSecret = DeviceInfo.getStoredSecret();
        if (!TextUtils.isEmpty(storedSecret)) {
            return storedSecret;
        }
        String cachedSerial = DeviceInfo.getCachedSerial();
        if (!TextUtils.isEmpty(cachedSerial)) {
            return cachedSerial;
        }
        String uuid2 = DeviceInfo.getOrCreateUuid2();
        if (!TextUtils.isEmpty(uuid2)) {
            return uuid2;
        }
        // Reached only when all four sources are empty; callers get "" rather than null.
        return "";
    }

    public static boolean isTestChannel() {
        ConfigSource configSource = ConfigSource.loadOptions();
        String channel = configSource.getString(StringDecoder2.decode(new byte[]{}, 23));
        String logChannel = StringDecoder2.decode(new byte[]{}, 104) + channel;
        Logger2.d(StringDecoder2.decode(new byte[]{}, 29), logChannel);
        boolean isEmpty = TextUtils.isEmpty(channel);
        // A missing or empty channel counts as a test channel.
        if (isEmpty) {
            return true;
        }
        // Lower-casing first makes the match case-insensitive for the channel value.
        String lowerCase = channel.toLowerCase();
        boolean equals = TextUtils.equals(StringDecoder2.decode(new byte[]{}, 28), lowerCase);
        return equals;
    }

    public static ConfigOptions parseConfig(CacheKey key) {
        // Null key gives null, not an empty ConfigOptions; callers must check.
        if (key == null) {
            return null;
        }
        ConfigOptions config = new ConfigOptions();
        String version = key.getScheme();
        String serverPackage = key.getFragment();
        String offset = key.getAuthority();
        String verifyPackage = key.getKey();
        config.setTitle(verifyPackage);
        // Empty scheme or fragment become 0 while an empty authority becomes -1; non-numeric text
        // throws NumberFormatException. E.g. scheme "3", fragment "", authority "" gives count 3,
        // level 0, offset -1.
        int versionNumber = TextUtils.isEmpty(version) ? 0 : Integer.valueOf(version);
        config.setCount(versionNumber);
        int serverId = TextUtils.isEmpty(serverPackage) ? 0 : Integer.valueOf(serverPackage);
        config.setLevel(serverId);
        String serverName = key.getQuery();
        config.setPath(serverName);
        int start = TextUtils.isEmpty(offset) ? -1 : Integer.valueOf(offset);
        config.setOffset(start);
        // Description and status are fixed, independent of the key.
        config.setDescription(StringDecoder3.decode(new byte[]{}, 22));
        config.setStatus(0);
        return config;
    }

    public static int readAssetVersion(Context context) {
        String assets = StringDecoder2.decode(new byte[]{}, 107) + File.separator + StringDecoder2.decode(new byte[]{}, 7);
        InputStream inputstream = null;
        String version = null;
        try {
            inputstream = context.getAssets().open(assets);
            int length = inputstream.available();
            // The buffer is sized from available() and filled by a single read() call.
            byte[] buffer = new byte[length];
            inputstream.read(buffer);
            // A failed open or read is swallowed, leaving version null so the method returns 0.
            version = new String(buffer, StringDecoder3.decode(new byte[]{}, 151));
        } catch (IOException e) {
        } finally {
            if (inputstream != null) {
                try {
                    inputstream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        String logVersion = StringDecoder3.decode(new byte[]{}, 152) + version;
        String TAG = StringDecoder3.decode(new byte[]{}, 31);
        Logger2.d(TAG, logVersion);
        if (TextUtils.isEmpty(version))
            return 0;
        // After removing a decoded substring and trimming, text that still is not an integer
        // throws NumberFormatException to the caller.
        version = version.replace(StringDecoder3.decode(new byte[]{}, 78), "").trim();
        int versionCode = Integer.valueOf(version);
        String logGetVersion = StringDecoder2.decode(new byte[]{}, 63) + versionCode;
        Logger2.d(StringDecoder2.decode(new byte[]{}, 107), logGetVersion);
        return versionCode;
    }

    public static boolean isMainThread() {
        // Compares thread ids to tell whether the caller runs on the main thread.
        return Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId();
    }
}
