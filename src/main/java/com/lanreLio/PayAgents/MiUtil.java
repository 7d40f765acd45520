package com.lanreLio.PayAgents;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Map;

public class MiUtil {
    private static int timeOut = 30 * 1000;
    private static int connectionTimeOut = 30 * 1000;

    /**
     * GET请求
     * 
     * @param urlStr
     *            请求地址
     * @return 响应内容，失败返回null
     */
    public static String doGet(String urlStr) {
        try {
            URL url = new URL(urlStr);
            HttpURLConnection conn = (HttpURLConnection) url
                    .openConnection();
            conn.setRequestProperty("Accept-Charset", "utf-8");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setConnectTimeout(connectionTimeOut);
            conn.setReadTimeout(timeOut);

            StringBuffer bs = new StringBuffer();
            conn.connect();

            InputStream inputStream = conn.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = br.readLine()) != null) {
                bs.append(line);
            }
            tryClose(inputStream);
            tryClose(br);

            return bs.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void tryClose(InputStream stream) {
        if(stream != null) {
            try {
                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void tryClose(Reader reader) {
        if(reader != null) {
            try {
                reader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据参数拼写请求的URL
     * 
     * @param paramMap
     *            请求参数
     * @param url
     *            请求地址
     * @param appKey
     *            应用key
     * @return 请求的URL
     * 
     */
    public static String getRequestUrl(Map<String, String> paramMap, String url, String appKey) throws Exception {
        String rtn = url + "?" + getSortQueryString(paramMap) + "&signature=" + getSign(paramMap, appKey);
        return rtn;
    }

    /**
     * 获得签名值
     * 
     * @param params
     *            需要签名的参数
     * @param appKey
     *            appKey
     * @return 签名
     */
    public static String getSign(Map<String, String> params, String appKey)
            throws Exception {
        return HmacSHA1Encryption.hmacSHA1Encrypt(getSortQueryString(params), appKey);
    }

    /**
     * 将一个Map对象的参数转换成按照字母排序的查询串，例如a=1&b=2&c=3...
     * 
     * @param params
     *            需要转换为查询串的参数
     * @return 参数签名前的待签名串
     */
    public static String getSortQueryString(Map<String, String> params)
            throws Exception {
        Object[] keys = params.keySet().toArray();
        Arrays.sort(keys);
        StringBuffer content = new StringBuffer();
        for (Object key : keys) {
            content.append(String.valueOf(key));
            content.append("=");
            content.append(params.get(String.valueOf(key)));
            content.append("&");
        }
        String reqString = content.toString();
        if (reqString.endsWith("&")) {
            reqString = reqString.substring(0, reqString.length() - 1);
        }
        return reqString;
    }
}
