package app.http.client.config;

import java.io.IOException;
import java.net.Proxy;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import u6b1au6b1au77d8u77d8u77d8.u6b1au6b1au77d8u77d8u77d8_2;
import u6b1au6b1au77d8u77d8u77d8.u6b1au6b1au8975u7e92u7e92;
import u6b1au6b1au77d8u77d8u77d8.u6b1au77d8u6b1au7e92u77d8;
import u6b1au6b1au77d8u77d8u77d8.u6b1au8975u77d8u7e92u6b1a;
import u6b1au6b1au77d8u77d8u77d8.u8975u6b1au8975;
import u6b1au6b1au77d8u77d8u77d8.u8975u77d8u6b1au6b1au7e92;
import u6b1au6b1au77d8u77d8u77d8.u8975u7e92u77d8u77d8u8070_2;

import app.asset.cache.Logger2;
import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;

public class HttpClient {
    public static HttpClient notification;
    public static String builder;
    public static int tagToFile;
    public u6b1au8975u77d8u7e92u6b1a notificationManager;
    public ClientConfig tagToId;
    public static ReentrantLock context;

    public static String getTag() {
        return builder;
    }

    public static HttpClient getInstance() {
        if (notification == null) {
            context.lock();
            if (notification == null) {
                notification = new HttpClient();
            }
            context.unlock();
        }
        return notification;
    }

    public HttpClient() {
        try {
            this.tagToId = new ClientConfig();
            u6b1au8975u77d8u7e92u6b1a.u6b1au8070u8975u7e92u6b1a_2 clientBuilder;
            clientBuilder = new u6b1au8975u77d8u7e92u6b1a.u6b1au8070u8975u7e92u6b1a_2();
            clientBuilder.襵纒纒襵(tagToId.connectTimeout, TimeUnit.SECONDS);
            clientBuilder.襵聰矘欚矘(tagToId.readTimeout, TimeUnit.SECONDS);
            clientBuilder.欚聰纒欚襵(tagToId.writeTimeout, TimeUnit.SECONDS);
            clientBuilder.欚襵纒聰矘(Proxy.NO_PROXY);
            this.notificationManager = clientBuilder.欚聰襵纒欚();
        } catch (Exception ignored) {
        }
    }


    public Response get(String url, Map<String, String> params) {
        u6b1au6b1au8975u7e92u7e92.u6b1au8070u8975u7e92u6b1a_2 builder;
        builder = new u6b1au6b1au8975u7e92u7e92.u6b1au8070u8975u7e92u6b1a_2();
        url = buildUrl(url, params);
        builder.欚纒襵欚矘(url);
        builder.欚襵纒聰矘();
        u6b1au6b1au8975u7e92u7e92 req = builder.襵纒襵矘聰();
        Response responseWrapper = new Response();
        try {
            u6b1au6b1au77d8u77d8u77d8_2 n = notificationManager.襵襵聰欚矘(req);
            u8975u6b1au8975 response = n.execute();
            responseWrapper.setTimeout(response.欚矘纒聰矘());
            responseWrapper.setType(response.襵聰矘纒欚());
            responseWrapper.setName(response.欚聰纒欚襵().string());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseWrapper;

    }


    public Response requestWithTag(String url, u8975u77d8u6b1au6b1au7e92 request) {
        Logger2.d(builder, StringDecoder.decode(new byte[]{}, 243) + url
                + StringDecoder2.decode(new byte[]{}, 213) + request.toString());
        u6b1au6b1au8975u7e92u7e92.u6b1au8070u8975u7e92u6b1a_2 builder = new u6b1au6b1au8975u7e92u7e92.u6b1au8070u8975u7e92u6b1a_2();
        builder.欚纒襵欚矘(url);
        builder.襵矘欚纒矘(request);
        u6b1au6b1au8975u7e92u7e92 req = builder.襵纒襵矘聰();
        Response responseWrapper = new Response();
        try {
            u6b1au6b1au77d8u77d8u77d8_2 n = notificationManager.襵襵聰欚矘(req);
            u8975u6b1au8975 response = n.execute();
            responseWrapper.setTimeout(response.欚矘纒聰矘());
            responseWrapper.setType(response.襵聰矘纒欚());
            responseWrapper.setName(response.欚聰纒欚襵().string());
        } catch (Exception e) {
            Logger2.e(HttpClient.builder, e.getMessage());
        }

        return responseWrapper;
    }

    public Response get(String url) {
        return get(url, null);
    }

    public Response postString(String url, String msg) {
        u8975u77d8u6b1au6b1au7e92 request = u8975u77d8u6b1au6b1au7e92.襵纒纒襵(u6b1au77d8u6b1au7e92u77d8.襵纒纒襵(StringDecoder2.decode(new byte[]{}, 221)), msg);
        return requestWithTag(url, request);
    }

    public void postAsync(String url, Map<String, String> params, AdConfig.ResultCallback callback, String tag) {
        try {
            u6b1au6b1au8975u7e92u7e92.u6b1au8070u8975u7e92u6b1a_2 notificationBuilder;
            notificationBuilder = new u6b1au6b1au8975u7e92u7e92.u6b1au8070u8975u7e92u6b1a_2();
            url = buildUrl(url, params);
            notificationBuilder.欚纒襵欚矘(url);
            notificationBuilder.欚欚聰襵欚(tag);
            notificationBuilder.欚襵纒聰矘();
            u6b1au6b1au8975u7e92u7e92 req = notificationBuilder.襵纒襵矘聰();
            final Response responseWrapper = new Response();
            notificationManager.襵襵聰欚矘(req).欚聰襵纒欚(new u8975u7e92u77d8u77d8u8070_2() {
                @Override
                public void 欚欚聰矘矘(u6b1au6b1au77d8u77d8u77d8_2 call, u8975u6b1au8975 response) throws IOException {
                    Logger2.d(HttpClient.getTag(), StringDecoder2.decode(new byte[]{}, 98) + response.toString());
                    if (callback != null) {
                        responseWrapper.setTimeout(response.欚矘纒聰矘());
                        responseWrapper.setType(response.襵聰矘纒欚());
                        responseWrapper.setName(response.欚聰纒欚襵().string());
                        callback.onResult(responseWrapper);
                    }
                }

                @Override
                public void 欚聰襵纒欚(u6b1au6b1au77d8u77d8u77d8_2 call, IOException exception) {

                    Logger2.d(HttpClient.getTag(), StringDecoder.decode(new byte[]{}, 83) + exception.toString());
                    if (callback != null) {
                        responseWrapper.setTimeout(tagToFile);
                        responseWrapper.setType(exception.getMessage());
                        callback.onResult(responseWrapper);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Response requestRaw(String url, u8975u77d8u6b1au6b1au7e92 request) {
        Logger2.d(builder, StringDecoder2.decode(new byte[]{}, 239) + url
                + StringDecoder2.decode(new byte[]{}, 118) + request.toString());
        u6b1au6b1au8975u7e92u7e92.u6b1au8070u8975u7e92u6b1a_2 builder = new u6b1au6b1au8975u7e92u7e92.u6b1au8070u8975u7e92u6b1a_2();
        builder.欚纒襵欚矘(url);
        builder.襵矘欚纒矘(request);
        u6b1au6b1au8975u7e92u7e92 reqInternal = builder.襵纒襵矘聰();
        Response responseInternal = new Response();
        try {
            u6b1au6b1au77d8u77d8u77d8_2 n = notificationManager.襵襵聰欚矘(reqInternal);
            u8975u6b1au8975 response = n.execute();
            responseInternal.setTimeout(response.欚矘纒聰矘());
            responseInternal.setType(response.襵聰矘纒欚());
            responseInternal.setBody(response.欚聰纒欚襵().bytes());

        } catch (Exception e) {
            Logger2.e(HttpClient.builder, e.getMessage());
        }
        return responseInternal;
    }


    public Response postRaw(String url, byte[] msg) {
        u8975u77d8u6b1au6b1au7e92 request = u8975u77d8u6b1au6b1au7e92.欚聰纒欚欚(u6b1au77d8u6b1au7e92u77d8.襵纒纒襵(StringDecoder.decode(new byte[]{}, 103)), msg);
        return requestRaw(url, request);

    }


    public Response postBytes(String url, byte[] msg) {
        u8975u77d8u6b1au6b1au7e92 request = u8975u77d8u6b1au6b1au7e92.欚聰纒欚欚(u6b1au77d8u6b1au7e92u77d8.襵纒纒襵(StringDecoder.decode(new byte[]{}, 153)), msg);
        return requestWithTag(url, request);
    }


    public final String buildUrl(String url, Map<String, String> params) {
        if (params == null) return url;
        boolean isFirst = true;
        StringBuilder builders = new StringBuilder(url);
        for (Map.Entry<String, String> entry : params.entrySet()) {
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
        HttpClient.builder = "HttpClientManager";
        HttpClient.notification = null;
        HttpClient.tagToFile = -1;
        HttpClient.context = new ReentrantLock();
    }
}
