/*
 * Holds one record of typed settings (numbers, floats, texts) plus a free-form map of extra string
 * options, and converts it to and from a flat string-to-string map. The map constructor parses
 * each known key into its field through the setters, and toMap writes every field back as text
 * before adding the extras. setStatus and the description field are coupled, so the order in which
 * status and description are set decides which description remains. readFrom fills offset and
 * index from a BaseAd.
 */
package app.pay.order;

import com.plugin.ads.BaseAd;

import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;

import java.util.HashMap;
import java.util.Map;

public class ConfigOptions {

    public int version = 1;

    public int offset = 0;

    public int index = -1;

    public int level = -1;

    public int count = 0;

    public String source = "";

    public String path = "";

    /**
     * Starts at -4, which setStatus gives no description text, so description stays empty until
     * set.
     */
    public int status = -4;

    public String title = "";

    public String description = "";

    public String subtitle = "";

    public int mode = 0;

    public float alpha = 0f;

    public float scale = 1.0f;

    public String hint = "";

    public String label = "";

    /**
     * Receives every key the map constructor does not recognise, including "index", which has no
     * branch there.
     */
    public HashMap<String, String> options = new HashMap<>();

    public ConfigOptions() {
    }

    /**
     * Parsing uses HashMap iteration order, which is unspecified. If the map holds status "-2" and
     * its own description, the description that remains depends on which entry comes last. A
     * non-numeric value for an int or float key throws NumberFormatException and aborts
     * construction.
     */
    public ConfigOptions(HashMap<String, String> hashMap) {
        for (Map.Entry<String, String> sEntry : hashMap.entrySet()) {
            String key = sEntry.getKey();
            String value = sEntry.getValue();
            // Null keys or values are dropped, so a text setter is never given null from here.
            if (key == null || value == null) {
                continue;
            }
            // Known keys go to their fields, anything else is kept as an extra option
            if (key.equals("label")) {
                this.setLabel(value);
            } else if (key.equals("title")) {
                this.setTitle(value);
            } else if (key.equals("description")) {
                this.setDescription(value);
            } else if (key.equals("status")) {
                this.setStatus(Integer.parseInt(value));
            } else if (key.equals("source")) {
                this.setSource(value);
            } else if (key.equals("path")) {
                this.setPath(value);
            } else if (key.equals("offset")) {
                this.setOffset(Integer.parseInt(value));
            } else if (key.equals("mode")) {
                this.setMode(Integer.parseInt(value));
            } else if (key.equals("alpha")) {
                this.setAlpha(Float.parseFloat(value));
            } else if (key.equals("hint")) {
                this.setHint(value);
            } else if (key.equals("level")) {
                this.setLevel(Integer.parseInt(value));
            } else if (key.equals("scale")) {
                this.setScale(Float.parseFloat(value));
            } else if (key.equals("subtitle")) {
                this.setSubtitle(value);
            } else if (key.equals("count")) {
                this.setCount(Integer.parseInt(value));
            } else if (key.equals("version")) {
                this.setVersion(Integer.parseInt(value));
            } else {
                this.putEntry(key, value);
            }
        }
    }

    // Writes all fields, then the extra options whose key is not empty
    public static HashMap<String, String> toMap(final ConfigOptions configOptions) {
        // An anonymous HashMap subclass fills itself in its instance initializer, capturing the
        // final parameter.
        HashMap<String, String> stringHashMap = new HashMap<String, String>() {
            {
                String versionText = String.valueOf(configOptions.getVersion());
                put("version", versionText);
                String offsetText = String.valueOf(configOptions.getOffset());
                put("offset", offsetText);
                // A map built here and passed back to the constructor puts "index" into options
                // rather than the index field.
                String indexText = String.valueOf(configOptions.getIndex());
                put("index", indexText);
                String levelText = String.valueOf(configOptions.getLevel());
                put("level", levelText);
                String countText = String.valueOf(configOptions.getCount());
                put("count", countText);
                // String.valueOf turns a null source into the text "null", while path, title,
                // subtitle, hint and label below are put unchanged and can be null.
                String sourceText = String.valueOf(configOptions.getSource());
                put("source", sourceText);
                String pathText = configOptions.getPath();
                put("path", pathText);
                String statusText = String.valueOf(configOptions.getStatus());
                put("status", statusText);
                String titleText = configOptions.getTitle();
                put("title", titleText);
                String descriptionText = String.valueOf(configOptions.getDescription());
                put("description", descriptionText);
                String subtitleText = configOptions.getSubtitle();
                put("subtitle", subtitleText);
                String modeText = String.valueOf(configOptions.getMode());
                put("mode", modeText);
                String alphaText = String.valueOf(configOptions.getAlpha());
                put("alpha", alphaText);
                String scaleText = String.valueOf(configOptions.getScale());
                put("scale", scaleText);
                String hintText = configOptions.getHint();
                put("hint", hintText);
                String labelText = configOptions.getLabel();
                put("label", labelText);
            }
        };

        HashMap<String, String> options = configOptions.getOptions();

        // Extras are added after the fields, so an extra option named like a field, such as
        // "version", replaces the field's value in the result.
        for (Map.Entry<String, String> sEntry : options.entrySet()) {
            String key = sEntry.getKey();
            String value = sEntry.getValue();
            if (key == null || key.equals("") || value == null) {
                continue;
            }
            stringHashMap.put(key, value);
        }
        return stringHashMap;
    }

    public void putEntry(String key, String value) {
        // A duplicate key replaces the earlier value, and null keys or values are stored as given.
        options.put(key, value);
    }

    public float getAlpha() {
        return alpha;
    }

    public int getOffset() {
        return offset;
    }

    public void setSource(String str) {
        source = str;
    }

    public void setOffset(int num) {
        offset = num;
    }

    public void setScale(float f) {
        scale = f;
    }

    public int getVersion() {
        return version;
    }

    public void setCount(int num) {
        count = num;
    }

    public int getLevel() {
        return level;
    }

    public void setDescription(String str) {
        // Null becomes the empty text; setTitle and setSubtitle do the same, but setSource,
        // setPath, setHint and setLabel store null as it is.
        description = str == null ? "" : str;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Only offset and index change; every other field keeps its value.
     */
    public void readFrom(BaseAd info) {
        offset = info.getRetryCount();
        index = info.getPriority();
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getMode() {
        return mode;
    }

    public int getCount() {
        return count;
    }

    public String getLabel() {
        return label;
    }

    public String getTitle() {
        return title;
    }

    public void setMode(int modeIn) {
        mode = modeIn;
    }

    public String getSource() {
        return source;
    }

    public void setLevel(int num) {
        level = num;
    }

    public void setPath(String str) {
        path = str;
    }

    public int getStatus() {
        return status;
    }

    public void setVersion(int num) {
        version = num;
    }

    public HashMap<String, String> getOptions() {
        // Returns the live map, so changes made through it show up in the next toMap call.
        return options;
    }

    public void setHint(String str) {
        hint = str;
    }

    public float getScale() {
        return scale;
    }

    public void setSubtitle(String str) {
        subtitle = str == null ? "" : str;
    }

    public int getIndex() {
        return index;
    }

    public String getPath() {
        return path;
    }

    public void setTitle(String str) {
        title = str == null ? "" : str;
    }

    public void setLabel(String str) {
        label = str;
    }

    public void setAlpha(float num) {
        alpha = num;
    }

    public String getHint() {
        return hint;
    }

    /**
     * Goes through setStatus, so values -1 to -3 also replace the description.
     */
    public void setPayResult(int num) {
        setStatus(num);
    }

    /**
     * Same null-to-empty handling as setDescription.
     */
    public void setReason(String str) {
        setDescription(str);
    }

    // Status codes -1, -2 and -3 also set a matching description
    public void setStatus(int num) {
        // Status is stored before the switch, so even codes with no text are kept. A later
        // setDescription replaces a text set here, and a later setStatus(-1) replaces a
        // description set before it.
        status = num;
        switch (num) {
            case -1:
                description = "没有可用的支付方式";
                break;
            case -2:
                description = "支付未初始化";
                break;
            case -3:
                description = "计费点不存在";
                break;
            // Other codes, including the starting -4, leave description as it was.
            default:
                break;
        }
    }
}
