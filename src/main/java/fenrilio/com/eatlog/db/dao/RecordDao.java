/*
 * Reads and writes rows of the table named by DatabaseHelper.DB_NAME. It maps the columns _id,
 * regidt, comment and update_date onto the Record fields, with regidt becoming timestamp. It uses
 * an already open SQLiteDatabase that it never opens or closes, and each query closes its cursor
 * before returning.
 */
package fenrilio.com.eatlog.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import fenrilio.com.eatlog.db.DatabaseHelper;

import java.util.ArrayList;

public class RecordDao {

    private SQLiteDatabase db;

    public RecordDao(SQLiteDatabase db) {
        this.db = db;
    }

    public long insert(Record record) {
        ContentValues values = new ContentValues();

        values.put("regidt",      record.timestamp);
        values.put("comment",     record.comment);
        values.put("update_date", record.updateDate);

        // Returns the new row id, or −1 if the insert fails. The id is not written back into the
        // record.
        return db.insert(DatabaseHelper.DB_NAME, null, values);
    }

    public Record findLatestBefore(long start) {
        Record record = null;
        String query = "";

        query += " WHERE regidt <= " + start;

        // Among rows with regidt at or before start, this returns the one updated most recently,
        // not the one with the latest regidt. It returns null when no row qualifies.
        Cursor cursor = db.rawQuery("SELECT * FROM " + DatabaseHelper.DB_NAME + query + " ORDER BY update_date DESC Limit 1 ", null);
        if (cursor.moveToNext()) {
            record = new Record();
            record.id          = cursor.getInt(cursor.getColumnIndex("_id"));
            record.timestamp   = cursor.getLong(cursor.getColumnIndex("regidt"));
            record.comment     = cursor.getString(cursor.getColumnIndex("comment"));
            record.updateDate  = cursor.getLong(cursor.getColumnIndex("update_date"));
        }
        cursor.close();

        return record;
    }

    public ArrayList<Record> findBetween(long start, long end) {
        ArrayList<Record> records  = new ArrayList<Record>();
        String between = "";

        // Both bounds are inclusive.
        between += " WHERE regidt >= " + start;
        between += " AND regidt <= " + end;

        // Rows come back sorted by update_date ascending. With no matches the result is an empty
        // list, never null.
        Cursor cursor = db.rawQuery(" SELECT * FROM " + DatabaseHelper.DB_NAME + between + " ORDER BY update_date ASC", null);

        while (cursor.moveToNext()) {
            Record record = new Record();
            record.id          = cursor.getInt(cursor.getColumnIndex("_id"));
            record.timestamp   = cursor.getLong(cursor.getColumnIndex("regidt"));
            record.comment     = cursor.getString(cursor.getColumnIndex("comment"));
            record.updateDate  = cursor.getLong(cursor.getColumnIndex("update_date"));

            records.add(record);
        }

        cursor.close();

        return records;
    }

    public float averageDailyCount(long start, long end) {
        float avg     = 0;
        String subSql = "";
        String query  = "";

        subSql += "SELECT count(*) as count";
        subSql += "    FROM bs";
        subSql += "   WHERE regidt >= " + start;
        subSql += "   AND regidt <= " + end;
        // Counts rows per distinct regidt and then averages those counts. Dates with no rows are
        // left out rather than counted as zero. For example, 2 rows on one date, 1 on another and
        // none on a third give (2 + 1) / 2 = 1.5.
        subSql += "   GROUP BY regidt";

        query += "SELECT AVG(count) FROM (    " + subSql + " ) tmp ";

        Cursor cursor = db.rawQuery("" + query, null);

        if (cursor.moveToNext())
            avg = cursor.getFloat(0);

        cursor.close();

        return avg;
    }

    public long delete(Record record) {
        // Deletes by id alone and returns the number of rows removed, which is 0 when no row has
        // that id.
        return db.delete(DatabaseHelper.DB_NAME, "_id = " + record.id, null);
    }
}
