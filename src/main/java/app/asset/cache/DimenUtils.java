package app.asset.cache;

import android.content.Context;

import app.asset.cache.StringDecoder;
import app.asset.cache.StringDecoder2;

public class DimenUtils {

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier(StringDecoder2.decode(new byte[]{}, 90), StringDecoder2.decode(new byte[]{}, 146), StringDecoder.decode(new byte[]{}, 75));
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;

    }


}
