package app.core.hook;

import java.util.HashMap;

/**
 * The result a social agent gives back: a code (0 = success) and its values (user id, nickname, ...).
 */
public class JsBridge {
    private final int code;
    private final HashMap<String, String> params = new HashMap<>();

    public JsBridge(int code, HashMap<String, String> params) {
        this.code = code;
        if (params != null) {
            this.params.putAll(params);
        }
    }

    public int getCode() {
        return code;
    }

    /** Copies this result's values into the given map. */
    public void setParams(HashMap<String, String> out) {
        out.putAll(params);
        out.put("code", String.valueOf(code));
    }
}
