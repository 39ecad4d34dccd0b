/*
 * Deletes one row's record in order: first from the database through RecordDao, then from the
 * adapter's shared list. It then notifies the adapter so the row disappears from the list.
 */
package fenrilio.com.eatlog.app.calender.detail;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import fenrilio.com.eatlog.db.DatabaseHelper;
import fenrilio.com.eatlog.db.dao.Record;
import fenrilio.com.eatlog.db.dao.RecordDao;

class DeleteClickListener implements View.OnClickListener {
    final DetailAdapter adapter;
    final Record record;

    DeleteClickListener(DetailAdapter detailAdapter, Record record) {
        this.adapter = detailAdapter;
        this.record = record;
    }

    public void onClick(View v) {
        SQLiteDatabase db = DatabaseHelper.getInstance(this.adapter.context).getWritableDatabase();
        new RecordDao(db).delete(this.record);
        this.adapter.records.remove(this.record);
        this.adapter.notifyDataSetChanged();
    }
}
