package com.xiaomi.onetrack.database;

import org.json.JSONObject;

import app.asset.cache.u6b1au6b1au8070u77d8u77d8;
import app.asset.cache.u6b1au8070u8975u7e92u6b1a_2;

public class CacheRecord {
    public long seq;
    public String key;
    public JSONObject extras;
    public String value;
    public long createTime;

    @Override
    public String toString() {
        return u6b1au6b1au8070u77d8u77d8.欚欚聰矘矘(new byte[]{}, 224) + key + '\''
                + u6b1au6b1au8070u77d8u77d8.欚欚聰矘矘(new byte[]{}, 23) + seq
                + u6b1au8070u8975u7e92u6b1a_2.欚欚聰矘矘(new byte[]{}, 213) + createTime
                + u6b1au8070u8975u7e92u6b1a_2.欚欚聰矘矘(new byte[]{}, 53) + value + '\''
                + u6b1au8070u8975u7e92u6b1a_2.欚欚聰矘矘(new byte[]{}, 230) + extras + '\'' + '}';
    }
}
