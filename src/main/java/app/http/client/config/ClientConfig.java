/*
 * Holds timeout values, which HttpClient applies in seconds, and a header map, all public and
 * mutable. Its toString prints each field between decoded labels.
 */
package app.http.client.config;

import java.util.LinkedHashMap;
import java.util.Map;

import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;

public class ClientConfig {
   public int connectTimeout;
   public int readTimeout;
   public Map<String, String> headers;
   public int writeTimeout;

   @Override
   public String toString() {
      return StringDecoder.decode(new byte[]{}, 153) + connectTimeout + StringDecoder2.decode(new byte[]{}, 4) + headers + StringDecoder.decode(new byte[]{}, 241) + readTimeout + StringDecoder2.decode(new byte[]{}, 218) + writeTimeout + "}";
   }

   /**
    * Each timeout starts at 60, and headers starts as an empty insertion-ordered LinkedHashMap.
    */
   public ClientConfig() {
      connectTimeout = 60;
      readTimeout = 60;
      writeTimeout = 60;
      headers = new LinkedHashMap<>();
   }
}
