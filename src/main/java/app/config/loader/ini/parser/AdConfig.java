/*
 * Reads an INI-style file into named sections of key/value Properties held in static fields. load
 * replaces tagToId and passes each line to parseLine, which either opens a new section or adds a
 * pair to the section in currentProperties. getValue then finds a key by its section name. load
 * must run before parseLine or getValue, because both use tagToId.
 */
package app.config.loader.ini.parser;

import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Properties;

public class AdConfig {

    /**
     * Section that pair lines go into; each header line sets it, and it is shared across calls to
     * parseLine.
     */
    public static Properties currentProperties;
    public static HashMap<String,Properties> tagToId;

    public static void parseLine(String line){
        line = line.trim(); // 去除可能存在的空格等干扰
        if(line.matches(StringDecoder2.decode(new byte[]{},148))){ // 分组头：开始一个新的分组
            line = line.replaceFirst(StringDecoder2.decode(new byte[]{},67),StringDecoder2.decode(new byte[]{},191));
            currentProperties = new Properties();
            // A repeated header replaces the earlier section, so that section's keys are lost.
            tagToId.put(line, currentProperties);
        }else if(line.matches(StringDecoder.decode(new byte[]{}, 221))){
            // Pair lines that come before any header has been parsed are dropped.
            if ( currentProperties == null )
                return;
            // Splits at the first '=', so "a=b=c" gives key "a" and value "b=c"; a repeated key
            // overwrites the earlier value.
            int equalIndex = line.indexOf('='); // 获取等于号的下标
            String name = line.substring(0, equalIndex).trim(); // 获取key
            String value = line.substring(equalIndex + 1).trim(); // 获取value
            currentProperties.put(name,value); // 添加进当前分组
        }
    }

    /**
     * Returns null when either the section or the key is absent, and otherwise the stored value as
     * text.
     */
    public static String getValue(String config_key, String ad_tag) {
        if( !tagToId.containsKey(ad_tag) ){
            return null;
        }
        if( !tagToId.get(ad_tag).containsKey(config_key) ){
            return null;
        }
        return String.valueOf(tagToId.get(ad_tag).get(config_key));
    }

    public static void load(File in_put_stream) throws IOException {
        // Each load starts from an empty section map.
        tagToId = new HashMap<>();
        FileInputStream fis = new FileInputStream(in_put_stream);
        InputStreamReader isr = new InputStreamReader(fis);
        BufferedReader br = new BufferedReader(isr);
        String line;
        while ((line = br.readLine()) != null) {
            parseLine(line);
        }
        // The underlying stream is closed only after every line has been read.
        fis.close();
    }
}
