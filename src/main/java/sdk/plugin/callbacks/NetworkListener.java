/*
 * URL and retry setters, init and clear, plus an onResult response callback.
 */
package sdk.plugin.callbacks;

public interface NetworkListener {

    void init();

    void setUrl(String url);

    void setRetry(int ad);

    void clear();

    void onResult(int responseCode, String error);
}
