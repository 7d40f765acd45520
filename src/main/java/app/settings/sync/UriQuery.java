package app.settings.sync;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import app.asset.cache.StringCodec;
import app.asset.cache.StringMask;

public class UriQuery {
    public Context notificationManager = null;

    public UriQuery(Context context) {
        notificationManager = context;
    }

    public String notificationManager(int uriType, String operateType) {
        String value = null;

        Uri uri = null;
        switch (uriType) {
            case 0:
                uri = Uri.parse(StringCodec.decode(new byte[]{}, 248));
                break;
            case 1:
                uri = Uri.parse(StringMask.decode(new byte[]{}, 57) +
                        operateType);
                break;
            case 2:
                uri = Uri.parse(StringCodec.decode(new byte[]{},79) +
                        operateType);
                break;
            case 4:
                uri = Uri.parse(StringMask.decode(new byte[]{}, 148));
                break;
        }
        Cursor cursor = notificationManager.getContentResolver().query(uri, null
                , null, null, null);
        if (cursor != null) {
            if (cursor.moveToNext()) {
                value = cursor.getString(cursor.getColumnIndex(StringMask.decode(new byte[]{},
                        147)));
            }
            cursor.close();
        } else {
            Log.d(StringCodec.decode(new byte[]{},163),
                    StringCodec.decode(new byte[]{}, 230));
        }
        return value;
    }
}
