/*
 * Loads a per-device configuration text from the app's assets and answers lookups against it. The
 * constructor derives an asset path from a stable device id, reads the text through
 * EncryptedAssetLoader and decodes it with Base642. It then parses key=value lines into two maps:
 * values holds plain entries, and sections groups marker-prefixed entries under the most recent
 * plain key. getInstance keeps one shared instance built on the first call, and translate,
 * resolveKey and getValue only read the maps filled at that point.
 */
package app.asset.cache;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;

import app.asset.cache.StringDecoder;
import app.asset.cache.TextDecoder;
import app.stats.data.cache.io.session.ExitCallbackRegistry;

public class ContextHelper {
    /**
     * Used as the log tag for the constructor's messages.
     */
    public static final String configFileName = StringDecoder.decode(new byte[]{}, 70);
    public static ContextHelper instance;
    /**
     * Holds plain entries, stored with a pattern stripped from both key and value; a repeated key
     * overwrites the earlier value.
     */
    public HashMap<String, String> values = new HashMap<>();
    /**
     * Maps a section name (a stripped plain key) to the map of marker entries that followed it.
     */
    public HashMap<String, HashMap> sections = new HashMap<>();

    public ContextHelper(Context context) {
        // The path is derived twice, once for the log and once for the read, and the same stable
        // id gives the same path both times.
        Logger2.log(configFileName, StringDecoder.decode(new byte[]{}, 205) + buildCachePath(DeviceIdentifiers.getStableId(context)));
        String cipherText = readAssetText(buildCachePath(DeviceIdentifiers.getStableId(context)), context);
        String configText = new String(Base642.decode(cipherText));
        if (!TextUtils.isEmpty(configText)) {
            // The decoded text is re-read as UTF-8 so it can be consumed line by line.
            BufferedReader reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(configText.getBytes(Charset.forName("UTF-8"))), Charset.forName("UTF-8")));
            String section = "";
            try {
                while (reader.ready()) {
                    String line = reader.readLine();
                    if (!TextUtils.isEmpty(line)) {
                        // Only lines that split into exactly two parts are used: "a=b=c" gives
                        // three parts and "a=" gives one, because split drops the trailing empty
                        // string, so both are skipped.
                        String[] kv = line.split("=");
                        if (kv != null && kv.length == 2) {
                            // Matching entries go into the map of the last plain entry seen.
                            if (kv[0].startsWith(TextDecoder.decode(new byte[]{}, 45)) && section != "") {
                                HashMap<String, String> newSection = null;
                                if (!sections.containsKey(section)) {
                                    newSection = new HashMap<>();
                                    sections.put(section, newSection);
                                } else {
                                    newSection = sections.get(section);
                                }
                                newSection.put(kv[0], kv[1]);
                            } else {
                                String key = kv[0];
                                // The stripped key becomes the current section, so the marker
                                // entries after it attach to this key.
                                String key2 = key.replaceAll(StringDecoder.decode(new byte[]{}, 159), "");
                                section = key2;
                                String value = kv[1];
                                String value2 = value.replaceAll(StringDecoder.decode(new byte[]{}, 102), "");
                                values.put(key2, value2);
                            }
                        }
                    }
                }
                Logger2.log(configFileName, StringDecoder.decode(new byte[]{}, 146) + values.size());
            } catch (IOException e) {
            }
            return;
        }
        // Reached when the decoded text is empty, which leaves both maps empty.
        Logger2.log(configFileName, TextDecoder.decode(new byte[]{}, 119));
    }

    public static String readAssetText(String name, Context context) {
        // A null context gives an empty string and the loader is not called.
        if (context == null) {
            return "";
        }
        return EncryptedAssetLoader.readConfigText(context, name);
    }

    public static ContextHelper getInstance(Context context) {
        // Built only on the first call, so the context passed to later calls is ignored.
        if (instance == null) {
            instance = new ContextHelper(context);
        }
        return instance;
    }

    public String getValue(String section, String key) {
        String value = "";
        // An empty section or key, or an unknown section, gives an empty string.
        if (TextUtils.isEmpty(section) || TextUtils.isEmpty(key)) {
            return "";
        }
        if (!sections.containsKey(section)) {
            return "";
        }
        HashMap<String, String> newSection = sections.get(section);
        // Matching is by substring, so the key "id" would match both "uid" and "idx". HashMap
        // order is unspecified, so when several keys match, which value comes back is not fixed.
        for (String nsKey : newSection.keySet()) {
            if (nsKey.contains(key)) {
                return newSection.get(nsKey);
            }
        }
        return value;
    }

    public final String buildCachePath(String stableId) {
        // The hash is split into two one-character directories and a remainder. A hash starting
        // "3f9c" gives "3/f/9c". A hash shorter than two characters would make substring throw.
        String cacheKey = ExitCallbackRegistry.md5(stableId.getBytes());
        return cacheKey.substring(0, 1) + File.separator + cacheKey.substring(1, 2) + File.separator + cacheKey.substring(2);
    }

    public String translate(String key) {
        // A missing key comes back unchanged, so callers cannot tell a miss from a value equal to
        // its key.
        if (values.containsKey(key)) {
            return values.get(key);
        }
        return key;
    }

    public String resolveKey(String key, boolean exact) {
        Logger2.log(TextDecoder.decode(new byte[]{}, 25), StringDecoder.decode(new byte[]{}, 76) + key + StringDecoder.decode(new byte[]{}, 183) + exact);
        // The non-exact mode looks only at stored keys containing a marker, and only when the
        // requested key has one too. It never tries a direct lookup. Both modes fall back to
        // returning the key itself.
        if (!exact) {
            Iterator<String> it = values.keySet().iterator();
            while (it.hasNext()) {
                String k = it.next();
                if (k.contains(TextDecoder.decode(new byte[]{}, 124))) {
                    if (key.contains(StringDecoder.decode(new byte[]{}, 62))) {
                        Logger2.log(TextDecoder.decode(new byte[]{}, 128), TextDecoder.decode(new byte[]{}, 205) + k);
                        String[] ykl = key.split(StringDecoder.decode(new byte[]{}, 21));
                        String[] dkl = k.split(StringDecoder.decode(new byte[]{}, 165));
                        // The first two parts of both keys must agree.
                        if (ykl.length >= 2 && dkl.length >= 2 && ykl[0].equals(dkl[0]) && ykl[1].equals(dkl[1])) {
                            String value = values.get(k);
                            return value;
                        }
                    }
                }
            }
        } else if (values.containsKey(key)) {
            String value2 = values.get(key);
            return value2;
        }
        return key;
    }
}
