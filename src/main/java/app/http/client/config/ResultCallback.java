package app.http.client.config;

/**
 * Answer of HttpClient.postAsync.
 */
public interface ResultCallback {
    void onResult(Response response);
}
