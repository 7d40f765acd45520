/*
 * Per-app session that forwards token, signing and event calls to native code, identified by a
 * long handle. A handle of -1 turns setToken's native call, getToken and reportEvent into local
 * no-ops. getSignedHeaders still calls native code for any non-empty host.
 */
package ms.bz.bd.c.device;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class TokenSession implements TokenManager.SessionApi {
    public final AppConfig tokenInfo;
    public final Context appContext;
    /**
     * Handle from TokenManager.getSession; the value -1 disables the native calls noted above.
     */
    public final long appId;

    public TokenSession(AppConfig info, Context context, long appId) {
        // Only the context must be non-null; info is stored as given.
        Objects.requireNonNull(context, "context could not be null");
        tokenInfo = info;
        appContext = context.getApplicationContext();
        this.appId = appId;
    }

    @Override
    public void setToken(String token) {
        // The config's copy is updated even when the handle is -1, so the stored token and the
        // native one can differ.
        tokenInfo.token = token;
        if (appId != -1) {
            NativeBridge.callNative(33554434, 0, appId, token, appContext);
        }
    }

    @Override
    public String getToken() {
        if (appId != -1) {
            // Reads from native code, not from tokenInfo.token. With handle -1, it returns an
            // empty string whatever setToken stored.
            return (String) NativeBridge.callNative(33554439, 0, appId, null, null);
        }
        return "";
    }

    @Override
    public Map<String, String> getSignedHeaders(String host, byte[] factor) {
        Map<String, String> result = new HashMap<>();
        // A null or empty host returns an empty map without calling native code.
        if (host == null || host.length() == 0) {
            return result;
        }
            String[] headers =
                    (String[]) NativeBridge.callNative(33554438, 0, appId, host, factor);
        // the native side answers with name/value pairs laid out one after another
        if (headers != null && headers.length % 2 == 0) {
            for (int i = 0; i < headers.length; i += 2) {
                String headerName = headers[i];
                String headerValue = headers[i + 1];
                if (headerName == null || headerValue == null) {
                    continue;
                }
                // When the same name appears twice, the later value replaces the earlier one.
                result.put(headerName, headerValue);
            }
        }
        return result;
    }

    @Override
    public void reportEvent(String label) {
        // Nothing is sent when the handle is -1 or the label is null or empty.
        if ((appId != -1) && !TextUtils.isEmpty(label)) {
            NativeBridge.callNative(
                    33554433, 0, appId, label, appContext);
        }
    }
}
