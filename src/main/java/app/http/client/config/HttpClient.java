/*
 * Wraps one OkHttpClient behind a lazily created shared instance and turns each call into an app
 * Response carrying code, message and either text or raw bytes. Synchronous posts go through
 * requestWithTag for a text result or requestRaw for a byte result, while postString, postBytes
 * and postRaw pick the media type. get and postAsync first build a query string with buildUrl. The
 * static initializer sets the lock, log tag and failure code shared by all callers. Exceptions are
 * caught and logged, so a caller gets a Response holding only the fields set before the failure.
 */
package app.http.client.config;

import java.io.IOException;
import java.net.Proxy;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import app.asset.cache.Logger2;
import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;

public class HttpClient {
    public static HttpClient instance;
    public static String logTag;
    public static int failureCode;
    public OkHttpClient okHttpClient;
    public ClientConfig config;
    public static ReentrantLock lock;

    public static String getTag() {
        return logTag;
    }

    /**
     * The outer null check skips locking once the client exists, and the inner check stops a
     * thread that waited on the lock from building a second client.
     */
    public static HttpClient getInstance() {
        if (instance == null) {
            lock.lock();
            if (instance == null) {
                instance = new HttpClient();
            }
            lock.unlock();
        }
        return instance;
    }

    /**
     * Builds the OkHttpClient from a fresh ClientConfig, so each timeout is 60 seconds. Exceptions
     * are swallowed, which leaves okHttpClient null if building fails.
     */
    public HttpClient() {
        try {
            this.config = new ClientConfig();
            OkHttpClient.Builder clientBuilder;
            clientBuilder = new OkHttpClient.Builder();
            clientBuilder.connectTimeout(config.connectTimeout, TimeUnit.SECONDS);
            clientBuilder.readTimeout(config.readTimeout, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(config.writeTimeout, TimeUnit.SECONDS);
            // Proxy.NO_PROXY makes every connection direct, ignoring any system proxy settings.
            clientBuilder.proxy(Proxy.NO_PROXY);
            this.okHttpClient = clientBuilder.build();
        } catch (Exception ignored) {
        }
    }


    /**
     * Runs synchronously on the caller's thread. A null params leaves url unchanged.
     */
    public Response get(String url, Map<String, String> params) {
        Request.Builder builder;
        builder = new Request.Builder();
        url = buildUrl(url, params);
        builder.url(url);
        builder.get();
        Request req = builder.build();
        Response responseWrapper = new Response();
        try {
            Call n = okHttpClient.newCall(req);
            okhttp3.Response response = n.execute();
            responseWrapper.setCode(response.code());
            responseWrapper.setMessage(response.message());
            // body().string() reads the whole body into memory. If a read fails after code and
            // message are set, the wrapper returns with those two fields and no text.
            responseWrapper.setText(response.body().string());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseWrapper;

    }


    /**
     * Posts any RequestBody synchronously and stores the reply as text, first logging the URL and
     * the body's toString under logTag.
     */
    public Response requestWithTag(String url, RequestBody request) {
        Logger2.d(logTag, StringDecoder.decode(new byte[]{}, 243) + url
                + StringDecoder2.decode(new byte[]{}, 213) + request.toString());
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.post(request);
        Request req = builder.build();
        Response responseWrapper = new Response();
        try {
            Call n = okHttpClient.newCall(req);
            okhttp3.Response response = n.execute();
            responseWrapper.setCode(response.code());
            responseWrapper.setMessage(response.message());
            responseWrapper.setText(response.body().string());
        } catch (Exception e) {
            Logger2.e(HttpClient.logTag, e.getMessage());
        }

        return responseWrapper;
    }

    /**
     * Passes null params, so buildUrl returns url untouched.
     */
    public Response get(String url) {
        return get(url, null);
    }

    /**
     * Wraps msg in a body with a decoded media type and sends it through requestWithTag, so the
     * reply is read as text.
     */
    public Response postString(String url, String msg) {
        RequestBody request = RequestBody.create(MediaType.parse(StringDecoder2.decode(new byte[]{}, 221)), msg);
        return requestWithTag(url, request);
    }

    /**
     * Builds a GET request the same way get does and tags it so the call can be looked up by tag.
     * It returns at once, and OkHttp calls back on its own background thread.
     */
    public void postAsync(String url, Map<String, String> params, ResultCallback callback, String tag) {
        try {
            Request.Builder notificationBuilder;
            notificationBuilder = new Request.Builder();
            url = buildUrl(url, params);
            notificationBuilder.url(url);
            notificationBuilder.tag(tag);
            notificationBuilder.get();
            Request req = notificationBuilder.build();
            // A single wrapper serves both callbacks, because OkHttp invokes exactly one of
            // onResponse or onFailure for each call.
            final Response responseWrapper = new Response();
            okHttpClient.newCall(req).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, okhttp3.Response response) throws IOException {
                    Logger2.d(HttpClient.getTag(), StringDecoder2.decode(new byte[]{}, 98) + response.toString());
                    // With a null callback the response is only logged, and its body is never
                    // read.
                    if (callback != null) {
                        responseWrapper.setCode(response.code());
                        responseWrapper.setMessage(response.message());
                        responseWrapper.setText(response.body().string());
                        callback.onResult(responseWrapper);
                    }
                }

                @Override
                public void onFailure(Call call, IOException exception) {

                    Logger2.d(HttpClient.getTag(), StringDecoder.decode(new byte[]{}, 83) + exception.toString());
                    if (callback != null) {
                        // failureCode, which is -1, marks a transport failure so it cannot be
                        // mistaken for an HTTP status. No text is set here.
                        responseWrapper.setCode(failureCode);
                        responseWrapper.setMessage(exception.getMessage());
                        callback.onResult(responseWrapper);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same flow as requestWithTag but stores the body as raw bytes through setBody,
     * for binary replies.
     */
    public Response requestRaw(String url, RequestBody request) {
        Logger2.d(logTag, StringDecoder2.decode(new byte[]{}, 239) + url
                + StringDecoder2.decode(new byte[]{}, 118) + request.toString());
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.post(request);
        Request reqInternal = builder.build();
        Response responseInternal = new Response();
        try {
            Call n = okHttpClient.newCall(reqInternal);
            okhttp3.Response response = n.execute();
            responseInternal.setCode(response.code());
            responseInternal.setMessage(response.message());
            responseInternal.setBody(response.body().bytes());

        } catch (Exception e) {
            Logger2.e(HttpClient.logTag, e.getMessage());
        }
        return responseInternal;
    }


    /**
     * Sends the bytes with one decoded media type and keeps the reply as bytes through requestRaw.
     */
    public Response postRaw(String url, byte[] msg) {
        RequestBody request = RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, 103)), msg);
        return requestRaw(url, request);

    }


    /**
     * Sends the bytes with a different decoded media type, and the reply comes back as text
     * through requestWithTag.
     */
    public Response postBytes(String url, byte[] msg) {
        RequestBody request = RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, 153)), msg);
        return requestWithTag(url, request);
    }


    /**
     * Returns url unchanged when params is null. Otherwise it appends each entry in the map's
     * iteration order, using decoded separators.
     */
    public final String buildUrl(String url, Map<String, String> params) {
        if (params == null) return url;
        boolean isFirst = true;
        StringBuilder builders = new StringBuilder(url);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // This branch can run only for the first entry, and only when url does not already
            // contain the decoded marker.
            if (isFirst && !url.contains(StringDecoder2.decode(new byte[]{}, 206))) {
                builders.append(StringDecoder2.decode(new byte[]{}, 215));
                builders.append(entry.getKey());
                builders.append(StringDecoder2.decode(new byte[]{}, 125));
                builders.append(entry.getValue());
                isFirst = false;
            }
            builders.append(StringDecoder2.decode(new byte[]{}, 143));
            builders.append(entry.getKey());
            builders.append(StringDecoder2.decode(new byte[]{}, 192));
            builders.append(entry.getValue());
        }

        return builders.toString();
    }
    static {
        // Runs once when the class loads, so the lock exists before any getInstance call.
        HttpClient.logTag = "HttpClientManager";
        HttpClient.instance = null;
        HttpClient.failureCode = -1;
        HttpClient.lock = new ReentrantLock();
    }
}
