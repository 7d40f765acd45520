/*
 * Holds one cached row as public fields that callers such as RecordQueryTask fill in directly,
 * with a string form of all five fields.
 */
package com.xiaomi.onetrack.database;

import org.json.JSONObject;

import app.asset.cache.StringDecoder;

public class CacheRecord {
    /**
     * Not read from its own column: RecordQueryTask derives it from the parsed extras.
     */
    public long seq;
    public String key;
    public JSONObject extras;
    public String value;
    public long createTime;

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, 224) + key + '\''
                + StringDecoder.decode(new byte[]{}, 23) + seq
                + StringDecoder.decode(new byte[]{}, 213) + createTime
                + StringDecoder.decode(new byte[]{}, 53) + value + '\''
                + StringDecoder.decode(new byte[]{}, 230) + extras + '\'' + '}';
    }
}
