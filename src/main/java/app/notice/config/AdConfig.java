/*
 * Builds an ad configuration from JSON text, taken either from a bundled asset or from the text of
 * one element inside an XML file in the app's files directory. parseConfig hands the text to
 * parseJson, which fills three lists on the instance: app entries with their requests
 * ("platforms"), position entries ("positions") and trackers ("sids"), and also sets the enabled
 * flag. loadConfig prefers the asset config when it is enabled and otherwise falls back to the
 * downloaded one. findPosition then joins the lists: a position entry names a source, that source
 * picks an app entry by id, and that entry yields the request for the position.
 */
package app.notice.config;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import app.asset.cache.JsonFieldReader;
import app.asset.cache.StringTable;
import app.asset.cache.StringVault;

public class AdConfig {

    /**
     * App entries from "platforms"; parseAppList clears and refills this list, and findRequest
     * searches it by id.
     */
    public final OnCloseListener appList = new OnCloseListener();

    /**
     * Position entries from "positions", in file order; findPosition scans them in this order, not
     * by priority.
     */
    public final StringDecoder imageCallbacks = new StringDecoder();

    public final ExitCallbackRegistry trackers = new ExitCallbackRegistry();

    /**
     * Set only when the JSON has an "enabled" key; only the integer 1 turns it on, so 0, 2 or a
     * missing key leave it false.
     */
    public boolean enabled = false;

    /**
     * Holds the exact text that parsed; parseConfig sets it only after parseJson succeeds.
     */
    public String rawText;

    public AdConfig() {
        StringTable.decode(new byte[]{}, 156);
    }

    /**
     * Reads config string embedded inside assets directory (if any)
     */
    public static String readAssetText(@NonNull Context context) {
        // The file is looked up in the root of the assets directory only; a missing file gives
        // null rather than an exception.
        String path = "adconfig.json";
        try {
            boolean exists = false;
            // The root listing is checked first, so an absent file returns null instead of going
            // through the IOException path.
            String[] paths = context.getAssets().list("");
            if (paths != null) {
                for (String s : paths) {
                    if (s.equals(path)) {
                        exists = true;
                        break;
                    }
                }
            }

            if (exists) {
                InputStream stream = context.getAssets().open(path);
                // The buffer is sized from available() and filled by one read call, and the bytes
                // are decoded as UTF-8.
                byte[] buffer = new byte[stream.available()];
                stream.read(buffer);
                stream.close();
                return new String(buffer, StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached when the file is absent or any read step threw an IOException.
        return null;
    }

    /**
     * Loads best config available
     */
    public static AdConfig loadConfig(@NonNull Context context) {
        // Asset
        AdConfig config = parseConfig(readAssetText(context));
        // If enabled this, use this
        if (config != null && config.enabled) return config;
        // otherwise, try local xml
        AdConfig config2 = parseConfig(readDownloadedText(context));
        // fall back to the asset config when the local one is missing
        return config2 != null ? config2 : config;
    }

    /**
     * Reads the config text stored in an XML file in the app's files directory
     */
    public static String readDownloadedText(@NonNull Context context) {
        // The XML file lives directly in the app's private files directory.
        String pathname = context.getFilesDir().getAbsolutePath() + File.separator
                + StringVault.decode(new byte[]{}, 104);
        File file = new File(pathname);
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try {
            FileInputStream fileIS = new FileInputStream(file);
            DocumentBuilder builder = dbf.newDocumentBuilder();
            Document xmlDocument = builder.parse(fileIS);
            String tag = StringVault.decode(new byte[]{}, 237);
            // Only the first matching element anywhere under the root is used, and its whole text
            // content is returned as the config text.
            NodeList els = xmlDocument.getDocumentElement().getElementsByTagName(tag);
            Element responsesNode = (Element) els.item(0);
            if (responsesNode != null) {
                return responsesNode.getTextContent();
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Parses a config string
     */
    public static AdConfig parseConfig(String xmlContent) {
        // Null and "" both give null, so loadConfig can pass the readers' null results straight
        // in.
        if (TextUtils.isEmpty(xmlContent)) {
            return null;
        }
        AdConfig config = new AdConfig();
        // A fresh instance is used for each parse, so a failed parse never leaves partial lists on
        // an object the caller holds.
        if (config.parseJson(xmlContent)) {
            config.rawText = xmlContent;
            return config;
        }
        return null;
    }

    /**
     * Parses the app list
     */
    public final boolean parseAppList(JSONArray appArray) {
        // The result only says whether the array had any elements; entries that fail to parse or
        // return false are skipped, so true can come with an empty list.
        boolean success = false;
        // Clearing first means a second call replaces the entries instead of adding to them.
        appList.clear();
        for (int i = 0; i < appArray.length(); i++) {
            try {
                AppContextHolder item = new AppContextHolder();
                if (item.parse(appArray.getJSONObject(i))) {
                    appList.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        success = appArray.length() > 0;
        return success;
    }

    /**
     * Parses the JSON config; succeeds only when all three lists were parsed
     */
    public final boolean parseJson(String xmlContent) {
        // Each flag matches one required array; the "enabled" key and the later keys do not affect
        // the result.
        boolean     success = false,
                    success2 = false,
                    success3 = false;

        try {
            JSONObject object = new JSONObject(xmlContent);
            if (object.has("platforms")) {
                success = parseAppList(object.getJSONArray("platforms"));
            }
            if (object.has("positions")) {
                success2 = parseImageCallbacks(object.getJSONArray("positions"));
            }
            // Unlike the two checks above it, this one sets its flag only when parseTrackers
            // returns true, but the effect is the same.
            if (object.has("sids") &&
                parseTrackers(object.getJSONArray("sids"))) {
                success3 = true;
            }
            if (object.has("enabled")) {
                enabled = object.getInt("enabled") == 1;
            }
            if (object.has(StringVault.decode(new byte[]{}, 139))) {
                object.getString(StringVault.decode(new byte[]{}, 62));
            }
            if (object.has(StringVault.decode(new byte[]{}, 113))) {
                object.getString(StringTable.decode(new byte[]{}, 158));
            }
            if (object.has(StringVault.decode(new byte[]{}, 119))) {
                object.getString(StringVault.decode(new byte[]{}, 179));
            }
            if (object.has(StringVault.decode(new byte[]{}, 51))) {
                String asciiSource = object.getString(StringTable.decode(new byte[]{}, 174));
                if (!TextUtils.isEmpty(asciiSource)) {
                    new JSONObject(asciiSource).optString(StringTable.decode(new byte[]{}, 201));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // For example, {"platforms":[{...}],"positions":[{...}]} with no "sids" key gives false,
        // so parseConfig returns null.
        return success && success2 && success3;
    }

    /**
     * Reads request from loaded settings
     */
    public AdRequest findRequest(String source, String position) {
        // An empty source or position, or no app entries, gives null without searching.
        if (appList.size() > 0 && !TextUtils.isEmpty(source) && !TextUtils.isEmpty(position)) {
            for (int i = 0; i < appList.size(); i++) {
                // The source is matched against the entry id ignoring case via toLowerCase; null
                // list slots are skipped.
                if (appList.get(i) != null && AppContextHolder.adId(appList.get(i)).toLowerCase().equals(source.toLowerCase())) {
                    // The search stops at the first entry whose id matches. If that entry has no
                    // request for the position, the result is null even when a later entry with
                    // the same id has one.
                    return appList.get(i).findRequest(position);
                }
            }
        }
        return null;
    }

    /**
     * The request a position opens: the position's params, the ad source it names and that source's request for
     * it (id, type, tag id); null for a position the config does not list
     */
    public HashMap<String, String> findPosition(String position) {
        // A position entry qualifies only when its name equals the position ignoring case and its
        // source resolves to a request. Otherwise the scan moves to the next entry, so duplicate
        // names fall through in list order.
        for (ImageLoadCallback item : imageCallbacks) {
            AdRequest request = item.title.equalsIgnoreCase(position) ? findRequest(item.source, position) : null;
            if (request != null) {
                // The entry's params map is copied so the keys added below never change the parsed
                // entry. Those keys overwrite any same-named values taken from the JSON "params"
                // object.
                HashMap<String, String> params = new HashMap<>(item.params);
                // For example, a request with id 3, type "banner" and tagId "t1", looked up with
                // position "home" for an entry named "Home", gives id "3", type "banner", slotId
                // "t1", placement "home" and title "Home".
                params.put("id", "" + request.order);
                params.put("type", request.name);
                params.put("slotId", request.url);
                params.put("placement", position);
                params.put("title", item.title);
                return params;
            }
        }
        return null;
    }

    /**
     * Parses trackers section
     */
    public final boolean parseTrackers(JSONArray trackerArray) {
        // As in parseAppList, true only means the array was non-empty, and the list is cleared
        // before refilling.
        boolean success = false;
        trackers.clear();
        for (int i = 0; i < trackerArray.length(); i++) {
            try {
                AdActivityTracker item = new AdActivityTracker();
                if (item.parse(trackerArray.getJSONObject(i))) {
                    trackers.add(item);
                }
            } catch (JSONException e) {e.printStackTrace();}
        }
        success = trackerArray.length() > 0;
        return success;
    }

    /**
     * Parses image callbacks
     */
    public final boolean parseImageCallbacks(JSONArray imageCallbacksArray) {
        // Same rules as parseTrackers: cleared first, and true whenever the array had any
        // elements.
        boolean success = false;
        imageCallbacks.clear();
        for (int i = 0; i < imageCallbacksArray.length(); i++) {
            try {
                ImageLoadCallback item = new ImageLoadCallback();
                if (item.parse(imageCallbacksArray.getJSONObject(i))) {
                    imageCallbacks.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        success = imageCallbacksArray.length() > 0;
        return success;
    }

    /**
     * Gets raw full text
     */
    public String getRawText() {
        return rawText;
    }

    public static class OnCloseListener extends ArrayList<AppContextHolder> {
    }

    public static class AppContextHolder {
        /**
         * Matched against a position entry's source in findRequest and copied into each of this
         * entry's requests as adManager.
         */
        public String id;
        public String appId;
        public String appKey;
        // requests lists
        public final ArrayList<AdRequest> requests = new ArrayList<>();

        public static String adId(AppContextHolder holder) {
            return holder.id;
        }

        /**
         * Parses an entry; returns false when it has no requests
         */
        public boolean parse(JSONObject object) {
            id = JsonFieldReader.readString(object, "id", "");
            appId = JsonFieldReader.readString(object, "appId", "");
            appKey = JsonFieldReader.readString(object, "appKey", "");
            if (object.has("requests")) {
                try {
                    parseRequests(object.getJSONArray("requests"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return true;
            }
            return false;
        }

        /**
         * Parses the requests element
         */
        public void parseRequests(JSONArray loadAdTypeArray) {
            // Requests are appended without clearing, so parsing the same holder twice keeps both
            // sets.
            for (int i = 0; i < loadAdTypeArray.length(); i++) {
                try {
                    AdRequest request = new AdRequest();
                    // The owner id is set before parse so every stored request can report which
                    // app entry it came from.
                    AdRequest.setAdManager(request, id);
                    // AdRequest.parse always returns true, so every object in the array is kept,
                    // including ones with none of the expected keys.
                    if (request.parse(loadAdTypeArray.getJSONObject(i))) {
                        requests.add(request);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Finds and returns the matching request, ignoring case
         */
        @SuppressWarnings("SameParameterValue")
        public AdRequest findRequest(String position) {
            if (requests.size() > 0) {
                // The first request in array order whose position matches ignoring case wins.
                for (int i = 0; i < requests.size(); i++) {
                    AdRequest request = requests.get(i);
                    if (AdRequest.positionOf(request).equalsIgnoreCase(position)) {
                        return request;
                    }
                }
            }
            return null;
        }
    }

    public static class AdRequest {

        /**
         * Read from the JSON "id" key, defaulting to -1; findPosition reports it as "id".
         */
        public int order;

        public String adManager;

        /**
         * Read from the JSON "type" key.
         */
        public String name;

        public String position;

        /**
         * Read from the JSON "tagId" key, which findPosition reports as "slotId".
         */
        public String url;

        public static String positionOf(AdRequest request) {
            return request.position;
        }

        /**
         * Returns the value it stored, so a caller can chain it.
         */
        public static String setAdManager(AdRequest request, String adManager) {
            request.adManager = adManager;
            return adManager;
        }

        public String getAdManager() {
            return adManager;
        }

        public int getOrder() {
            return order;
        }

        /**
         * Missing keys fall back to "" for strings and -1 for numbers, and the result is always
         * true.
         */
        public boolean parse(JSONObject object) {
            position = JsonFieldReader.readString(object, "position", "");
            url = JsonFieldReader.readString(object, "tagId", "");
            JsonFieldReader.readString(object, StringVault.decode(new byte[]{}, 75), "");
            name = JsonFieldReader.readString(object, "type", "");
            JsonFieldReader.readInt(object, StringTable.decode(new byte[]{}, 17), -1);
            order = JsonFieldReader.readInt(object, "id", -1);
            return true;
        }

        public String getName() {
            return name;
        }

        public String getPosition() {
            return position;
        }

        public String getUrl() {
            return url;
        }
    }

    public class StringDecoder extends ArrayList<ImageLoadCallback> {
    }

    public static class ExitCallbackRegistry extends ArrayList<AdActivityTracker> {
    }

    /**
     * Both lists are appended to on each parse call, so parsing one instance twice accumulates
     * values.
     */
    public static class AdActivityTracker {
        public final ArrayList<Integer> ids = new ArrayList<>();
        public final ArrayList<String> names = new ArrayList<>();

        public boolean parse(JSONObject object) {
            JsonFieldReader.readString(object, StringVault.decode(new byte[]{}, 196), "");
            try {
                // The names array is required. If it is missing or any item is not a string, the
                // JSONException skips the ids too, and whatever names were already added stay.
                JSONArray nameArray = object.getJSONArray(StringTable.decode(new byte[]{-4, -107, -15, -126}, 143));
                for (int i = 0; i < nameArray.length(); i++) {
                    names.add(nameArray.getString(i));
                }
                if (object.has(StringVault.decode(new byte[]{}, 150))) {
                    JSONArray type = object.getJSONArray(StringVault.decode(new byte[]{}, 117));
                    for (int i = 0; i < type.length(); i++) {
                        // getInt fails on a value that cannot be read as an integer, and the ids
                        // added before it are kept.
                        ids.add(type.getInt(i));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The result is always true, so parseTrackers keeps every tracker object, even one
            // whose parse threw.
            return true;
        }
    }

    /**
     * One position entry. params gathers the entry's own fields, then its extras, and is the base
     * map that findPosition copies.
     */
    public static class ImageLoadCallback {
        public int priority;
        public String text;
        public String title;
        public String source;
        // all values of this entry, including the extras
        public final HashMap<String, String> params = new HashMap<>();
        public HashMap<String, String> extras = null;
        public String[] tags = null;

        public boolean parse(JSONObject object) {
            title = JsonFieldReader.readString(object, "name", "");
            source = JsonFieldReader.readString(object, "source", "");
            text = JsonFieldReader.readString(object, StringVault.decode(new byte[]{}, 80), "");
            // Entries without a priority get 100.
            priority = JsonFieldReader.readInt(object, "priority", 100);
            String separator = JsonFieldReader.readString(object, StringTable.decode(new byte[]{}, 167), "");
            if (!TextUtils.isEmpty(separator)) {
                // The raw tag string is split into tags here and rejoined below with a joiner
                // appended after each tag.
                tags = separator.split(StringTable.decode(new byte[]{}, 163));
            }
            params.put("name", title);
            params.put("source", source);
            params.put(StringVault.decode(new byte[]{}, 247), text);
            params.put("priority", "" + priority);
            if (tags != null) {
                String xpref = "";
                for (String tag : tags) {
                    xpref += tag;
                    xpref += StringTable.decode(new byte[]{}, 95);
                }
                // drop the trailing separator
                xpref = xpref.substring(0, xpref.length() - 1);
                params.put(StringTable.decode(new byte[]{}, 21), xpref);
            }
            if (object.has("params")) {
                try {
                    // extras is only created when a "params" key exists, so it stays null
                    // otherwise; a JSONException part way leaves it partly filled.
                    extras = new HashMap<>();
                    JSONObject paramsTag = object.getJSONObject("params");
                    JSONArray paramNames = paramsTag.names();
                    if (paramNames != null) {
                        for (int i = 0; i < paramNames.length(); i++) {
                            extras.put(paramNames.getString(i), paramsTag.getString(paramNames.getString(i)));
                            // Extras go into params after the base fields, so an extra named, for
                            // example, "priority" replaces the computed value there.
                            params.put(paramNames.getString(i), paramsTag.getString(paramNames.getString(i)));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The result is always true, so parseImageCallbacks keeps every entry object in the
            // array.
            return true;
        }
    }
}
