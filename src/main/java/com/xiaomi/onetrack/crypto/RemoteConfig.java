/*
 * Supplies a pair of device identifiers taken from a remotely fetched configuration held by a
 * process-wide singleton. getDeviceIds calls loadConfig, which tries the in-memory JSON, then the
 * encrypted copy kept in Prefs, and only then fetchConfig. fetchConfig exchanges a fresh key with
 * the server over RSA and persists the outcome. cachedConfig is the shared state: fetchConfig
 * overwrites it on success and returns it unchanged on any failure, so a failed first fetch can
 * yield null. The deviceIds array is reused and overwritten by every getDeviceIds call.
 */
package com.xiaomi.onetrack.crypto;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.onetrack.app.AppContext;
import com.xiaomi.onetrack.network.HttpClient;
import com.xiaomi.onetrack.util.Flags;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.NetworkConfig;
import com.xiaomi.onetrack.util.Prefs;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import StringTable2.strings.data.table.decode.StringDecoder;
import StringTable2.strings.data.table.decode.StringDecoder2;

public class RemoteConfig {
    public final static JSONObject EMPTY_JSON = new JSONObject();
    private final static String CONFIG_CACHE_KEY = StringDecoder2.decode(new byte[]{}, 217);
    private final static String RESPONSE_SECRET_KEY = StringDecoder.decode(new byte[]{}, 116);
    private final static String OPTION_KEY = StringDecoder2.decode(new byte[]{}, 17);
    private final static String PAYLOAD_KEY = StringDecoder.decode(new byte[]{}, 6);
    /**
     * Taken from AppContext once at construction and passed to ConfigCipher to decrypt and encrypt
     * the stored configuration.
     */
    private Context context;
    private JSONObject cachedConfig = null;
    /**
     * Two slots filled by getDeviceIds; the same array object goes to every caller, so a later
     * call overwrites values an earlier caller still holds.
     */
    private String[] deviceIds = new String[2];

    private RemoteConfig() {
        context = AppContext.get();
    }

    /**
     * The instance is created when InstanceHolder is first initialised, and JVM class
     * initialisation runs that only once, even under concurrent first calls.
     */
    public static RemoteConfig getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Logs only when debug output is on, and only distinguishes "both identifiers present" from
     * "either one missing".
     */
    private void logStatus() {
        if (Logger2.DEBUG) {
            if (!TextUtils.isEmpty(deviceIds[0]) && !TextUtils.isEmpty(deviceIds[1])) {
                Logger2.debug(StringDecoder2.decode(new byte[]{}, 175), StringDecoder2.decode(new byte[]{}, 14));
            } else {
                Logger2.debug(StringDecoder2.decode(new byte[]{}, 216), StringDecoder2.decode(new byte[]{}, 227));
            }
        }
    }

    // Uses the in-memory config, then the stored one, and fetches a new one only if both are missing.
    private JSONObject loadConfig() {
        JSONObject config = this.cachedConfig;
        if (config == null) {
            config = readCachedConfig();
            if (config != null) {
                this.cachedConfig = config;
            }
        }
        if (config == null) {
            return fetchConfig();
        }
        return config;
    }

    /**
     * Any failure while reading, decrypting or parsing is printed and reported as null, so a
     * corrupt stored copy makes loadConfig fall through to a network fetch instead of throwing.
     */
    private JSONObject readCachedConfig() {
        try {
            String encryptedConfig = Prefs.getConfigString();
            if (TextUtils.isEmpty(encryptedConfig)) {
                return null;
            }
            String decrypted = ConfigCipher.decrypt(context, encryptedConfig);
            JSONObject latestConfig = new JSONObject(decrypted);
            return latestConfig;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Synchronized so concurrent callers do not interleave writes to the shared array; a missing
     * config and a missing key both give "", because optString returns "" for absent keys.
     */
    public synchronized String[] getDeviceIds() {
        JSONObject config = loadConfig();
        deviceIds[0] = config != null ? config.optString(StringDecoder.decode(new byte[]{}, 63)) : "";
        deviceIds[1] = config != null ? config.optString(StringDecoder.decode(new byte[]{}, 220)) : "";
        logStatus();
        return deviceIds;
    }


    // Sends a freshly generated key wrapped with RSA, unwraps the returned value with it and stores the result encrypted.
    public JSONObject fetchConfig() {
        try {
            // When the flag is on, the shared EMPTY_JSON is returned without touching the network
            // or the cache, so getDeviceIds then reports "" for both identifiers.
            if (Flags.isEnabled(StringDecoder.decode(new byte[]{}, 185))) {
                return EMPTY_JSON;
            }
            // A new key is made per fetch and kept only in this local variable; only its
            // RSA-encrypted form is sent, and the same key is needed below to unwrap the response.
            byte[] cryptKey = KeyUtils.generateKey();
            String payload = Base64Utils.encode(RsaUtils.encryptWithDefaultKey(cryptKey));
            Map<String, String> params = new HashMap<>();
            params.put(StringDecoder2.decode(new byte[]{}, 27), payload);
            String responseText = HttpClient.post(NetworkConfig.getInstance().getHost(), params, true);
            // An empty response, a nonzero result code, a missing payload object or an empty field
            // each end the fetch, returning the previous cachedConfig unchanged.
            if (TextUtils.isEmpty(responseText)) {
                return cachedConfig;
            }
            JSONObject OneTrackConfigJSONObject = new JSONObject(responseText);
            int resultCode = OneTrackConfigJSONObject.optInt(StringDecoder2.decode(new byte[]{}, 177));
            JSONObject responsePayload = OneTrackConfigJSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 49));
            if (resultCode != 0 || responsePayload == null) {
                return cachedConfig;
            }
            String payloadPart = responsePayload.optString(StringDecoder2.decode(new byte[]{}, 9));
            String secret = responsePayload.optString(StringDecoder.decode(new byte[]{}, 2));
            if (TextUtils.isEmpty(payloadPart) || TextUtils.isEmpty(secret)) {
                return cachedConfig;
            }
            // The payload is base64-decoded, decrypted with the key sent above, and re-encoded as
            // base64 so it can be stored as JSON text; the secret is stored as received.
            String decryptedCont = Base64Utils.encode(KeyUtils.decryptWithKey(Base64Utils.decode(payloadPart), cryptKey));
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(new byte[]{}, 57), decryptedCont);
            object.put(StringDecoder2.decode(new byte[]{}, 112), secret);
            // The in-memory copy is set before persisting, so if encryption or the Prefs write
            // throws, the caller still gets the new config while the stored copy and fetch time
            // stay old.
            cachedConfig = object;

            Prefs.setConfigString(ConfigCipher.encrypt(context, object.toString()));
            Prefs.setLastFetchTime(System.currentTimeMillis());
        } catch (Exception e) {
            // Any exception is logged and control falls through to return whatever cachedConfig
            // holds.
            Logger2.error(StringDecoder2.decode(new byte[]{}, 160), StringDecoder.decode(new byte[]{}, 197) + e.toString());
        }
        return cachedConfig;
    }

    public static final class InstanceHolder {
        private static final RemoteConfig instance = new RemoteConfig();

        private InstanceHolder() {
        }

        public static RemoteConfig getInstance() {
            return instance;
        }
    }
}
