package com.lanreLio.PayAgents;

import com.xiaomi.onetrack.crypto.DigestUtils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** HMAC-SHA1 of the session check's query string (MiUtil.getSign), as lower-case hex. */
public class HmacSHA1Encryption {

    public static String hmacSHA1Encrypt(String data, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return DigestUtils.bytesToHex(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)), true);
    }
}
