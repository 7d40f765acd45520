/*
 * Looks up one cached record by sequence id as a Callable. call() gets the writable database
 * through EventDbHelper, runs a query whose selection takes sequenceId as its single bound
 * argument, and maps the first matching row into a CacheRecord. Column indexes are resolved once,
 * before any row is read. An empty result gives null, and so does any exception, which is logged.
 * The cursor is closed in finally on every path.
 */
package com.xiaomi.onetrack.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.xiaomi.onetrack.util.Logger2;

import java.util.concurrent.Callable;

import org.json.JSONObject;

import u8975u7e92u7e92u8975.u6b1au8070u8975u7e92u6b1a.u6b1au8070u8975u7e92u6b1a.u6b1au6b1au8070u77d8u77d8.u6b1au6b1au8070u77d8u77d8.u6b1au6b1au8070u77d8u77d8;
import u8975u7e92u7e92u8975.u6b1au8070u8975u7e92u6b1a.u6b1au8070u8975u7e92u6b1a.u6b1au6b1au8070u77d8u77d8.u6b1au6b1au8070u77d8u77d8.u6b1au8070u8975u7e92u6b1a_2;

public class RecordQueryTask implements Callable<CacheRecord> {

    public final EventDbHelper dbHelper;
    public final String sequenceId;


    public RecordQueryTask(EventDbHelper dbHelper, String sequenceId) {
        this.dbHelper = dbHelper;
        this.sequenceId = sequenceId;
    }

    @Override
    public CacheRecord call() throws Exception {

        Cursor tResult = null;
        try {
            String selection = u6b1au6b1au8070u77d8u77d8.欚欚聰矘矘(new byte[]{}, 214);

            final SQLiteDatabase db = EventDbHelper.getHelper(dbHelper).getWritableDatabase();
            tResult = db.query(u6b1au8070u8975u7e92u6b1a_2.欚欚聰矘矘(new byte[]{}, 249), null, selection, new String[]{sequenceId}, null, null,
                    null);

            int _idColumn = tResult.getColumnIndex(u6b1au8070u8975u7e92u6b1a_2.欚欚聰矘矘(new byte[]{}, 70));
            int extraColumn = tResult.getColumnIndex(u6b1au8070u8975u7e92u6b1a_2.欚欚聰矘矘(new byte[]{}, 58));
            int valueColumn = tResult.getColumnIndex(u6b1au6b1au8070u77d8u77d8.欚欚聰矘矘(new byte[]{}, 143));
            int createTimeColumn = tResult.getColumnIndex(u6b1au6b1au8070u77d8u77d8.欚欚聰矘矘(new byte[]{}, 54));

            // The method returns inside the first iteration, so only the first matching row is
            // used. With no rows the loop is skipped and null is returned.
            while (tResult.moveToNext()) {
                final CacheRecord record = new CacheRecord();
                record.key = tResult.getString(_idColumn);

                final String extras = tResult.getString(extraColumn);
                // Extras stay null when the column is empty or null. A malformed JSON string
                // throws here, and the lookup then ends in the catch with null.
                if (!TextUtils.isEmpty(extras)) {
                    record.extras = new JSONObject(extras);
                }
                // Depends on the step above, so the sequence number comes from the extras JSON and
                // may be parsed from null.
                record.seq = EventDbHelper.parseSeq(record.extras);

                record.value = tResult.getString(valueColumn);
                record.createTime = tResult.getLong(createTimeColumn);

                return record;
            }

        } catch (Exception e) {
            Logger2.log(u6b1au8070u8975u7e92u6b1a_2.欚欚聰矘矘(new byte[]{}, 65), e.getMessage());
        } finally {
            // tResult is still null if opening the database or running the query failed. A failure
            // while closing is logged and not rethrown.
            if (tResult != null) {
                try {
                    tResult.close();
                } catch (Exception e) {
                    Logger2.log(u6b1au8070u8975u7e92u6b1a_2.欚欚聰矘矘(new byte[]{}, 197), u6b1au8070u8975u7e92u6b1a_2.欚欚聰矘矘(new byte[]{}, 102));
                }
            }
        }
        return null;
    }
}
