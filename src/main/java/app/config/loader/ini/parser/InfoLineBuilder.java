/*
 * Builds one text line from a device info map. Each step appends a decoded label followed by the
 * value that DeviceInfo.getMapValue finds for a decoded key, and the last step appends the current
 * time formatted with a decoded pattern.
 */
package app.config.loader.ini.parser;

import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;
import com.app.market.DeviceInfo;

import java.util.HashMap;

public class InfoLineBuilder {
    public static void reset() {}
    public static void buildInfo(HashMap info){
        StringBuilder sb = new StringBuilder();
        // Labels and keys both come from the two decoders by index, and the pairs are appended in
        // this fixed order.
        sb.append(StringDecoder2.decode(new byte[]{}, 178)).append(DeviceInfo.getMapValue(info, StringDecoder.decode(new byte[]{},160)));
        sb.append(StringDecoder2.decode(new byte[]{}, 112)).append(DeviceInfo.getMapValue(info, StringDecoder.decode(new byte[]{},97)));
        sb.append(StringDecoder.decode(new byte[]{},145)).append(DeviceInfo.getMapValue(info, StringDecoder2.decode(new byte[]{},140)));
        sb.append(StringDecoder2.decode(new byte[]{},217)).append(DeviceInfo.getMapValue(info, StringDecoder.decode(new byte[]{},50)));
        sb.append(StringDecoder.decode(new byte[]{},93)).append(DeviceInfo.getMapValue(info, StringDecoder2.decode(new byte[]{},64)));
        sb.append(StringDecoder2.decode(new byte[]{},165)).append(DeviceInfo.getMapValue(info, StringDecoder.decode(new byte[]{},159)));
        // The time is read when the call runs, in milliseconds since the epoch.
        sb.append(StringDecoder.decode(new byte[]{},111)).append(DeviceInfo.formatTime(System.currentTimeMillis(), StringDecoder2.decode(new byte[]{},158)));
    }
}
