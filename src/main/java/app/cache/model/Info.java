/*
 * Mutable name/value pair. toString places each field after a fixed label, closes each with a
 * single quote and ends with a brace.
 */
package app.cache.model;

import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;

public class Info {
    public String name;
    public String value;

    @Override
    public String toString() {
        return StringDecoder2.decode(new byte[]{},205) + name + '\'' +
                StringDecoder.decode(new byte[]{},30) + value + '\'' +
                '}';
    }

    public String getValue() {
        return value;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setValue(String str) {
        this.value = str;
    }
}
