/*
 * Deletes rows matching a selection bound to a cutoff time at the start of the day seven days
 * back. It holds the lock on the storage manager's database helper, so it does not overlap other
 * code synchronized on that object. A query with the same selection and argument first checks for
 * matches, and only then the delete runs and its count is logged. Errors are logged and swallowed,
 * and any opened cursor is closed.
 */
package com.xiaomi.onetrack.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.xiaomi.onetrack.util.Logger2;

import java.util.Calendar;

import StringTable2.codec.codec.decoder.decoder.StringDecoder;
import StringTable2.codec.codec.decoder.decoder.StringDecoder2;

public class RecordCleaner implements Runnable {
    public final StorageManager dbHelper;

    public RecordCleaner(StorageManager storageManager) {
        this.dbHelper = storageManager;
    }

    @Override // java.lang.Runnable
    public void run() {
        synchronized (StorageManager.getDatabaseHelper(this.dbHelper)) {
            Cursor cursor = null;
            try {
                SQLiteDatabase writableDatabase = StorageManager.getDatabaseHelper(this.dbHelper).getWritableDatabase();
                Calendar instance = Calendar.getInstance();
                instance.setTimeInMillis(System.currentTimeMillis());
                // Fields 6, 11, 12 and 13 are DAY_OF_YEAR, HOUR_OF_DAY, MINUTE and SECOND, and the
                // lenient Calendar rolls a day below 1 into the previous year. Milliseconds are
                // not cleared, so a run at day 100 15:30:12.345 gives a cutoff of day 93
                // 00:00:00.345.
                instance.set(6, instance.get(6) - 7); // 获取 7 天前的日期
                instance.set(11, 0);
                instance.set(12, 0);
                instance.set(13, 0);
                String time = Long.toString(instance.getTimeInMillis());
                String db_evet_expire_where = StringDecoder2.decode(new byte[]{}, 230);
                String[] eventExpireSelectionArgs = new String[] { time };
                cursor = writableDatabase.query(StringDecoder2.decode(new byte[]{}, 50), new String[] {}, db_evet_expire_where, eventExpireSelectionArgs, null, null, StringDecoder2.decode(new byte[]{}, 203));
                // The delete's return value, the number of rows removed, is appended to the log
                // message.
                if (cursor.getCount() != 0) {
                    Logger2.log(StringDecoder2.decode(new byte[]{}, 242), StringDecoder2.decode(new byte[]{}, 64) + writableDatabase.delete(StringDecoder2.decode(new byte[]{}, 198), db_evet_expire_where, eventExpireSelectionArgs));
                }
                if (Logger2.debugEnabled) {
                    Logger2.log(StringDecoder.decode(new byte[]{}, 195), StringDecoder2.decode(new byte[]{}, 52) + dbHelper.describe());
                }
            } catch (Exception e) {
                Logger2.logError(StringDecoder.decode(new byte[]{}, 144), StringDecoder.decode(new byte[]{}, 162) + e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}
