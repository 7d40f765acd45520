package app.settings.map.parse.core.config;

import app.asset.cache.AltStringDecoder;
import app.asset.cache.StringDecoder;

import java.util.HashMap;

public class AdConfig {

    public boolean enabled;
    public boolean verbose;

    public String title;
    public String label;
    public String path;
    public String url;
    public String mode;

    public int timeout;
    public int retries;
    public int port;

    public AdConfig(HashMap<String, String> options) {

        if (options != null) {
            title   = lookupOrDefault(options, AltStringDecoder.decode(new byte[]{}, 0x44),  "");
            label   = lookupOrDefault(options, AltStringDecoder.decode(new byte[]{}, 0x5e),  "");
            path    = lookupOrDefault(options, StringDecoder.decode(new byte[]{}, 0xa4),  "");
            url     = lookupOrDefault(options, StringDecoder.decode(new byte[]{}, 0xde),  "");
            mode    = lookupOrDefault(options, AltStringDecoder.decode(new byte[]{}, 0xaa),  "");

            timeout = Integer.parseInt(lookupOrDefault(options, AltStringDecoder.decode(new byte[]{}, 0xf5), StringDecoder.decode(new byte[]{}, 0xf9)));
            retries = Integer.parseInt(lookupOrDefault(options, AltStringDecoder.decode(new byte[]{}, 0xfe), AltStringDecoder.decode(new byte[]{}, 0xc6)));

            port    = Integer.parseInt(lookupOrDefault(options, StringDecoder.decode(new byte[]{}, 0x96), AltStringDecoder.decode(new byte[]{}, 0x5e)));
        }
    }

    public final String lookupOrDefault(HashMap<String, String> map, String key, String defValue) {
        return map.containsKey(key) ? map.get(key) : defValue;
    }

    public String getLabel() {
        return label;
    }

    public String getPath() {
        return path;
    }

    public String getMode() {
        return mode;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getPort() {
        return port;
    }

    public int getRetries() {
        return retries;
    }

    public void setIdleTimeout(long seconds) {
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVerbose() {
        return verbose;
    }
}
