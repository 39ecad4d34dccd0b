/*
 * Lists one day's records as rows showing their one-based order and time, each row with a delete
 * control. records and context are package-visible so DeleteClickListener can reach the database
 * and remove from this same list.
 */
package fenrilio.com.eatlog.app.calender.detail;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fenrilio.com.eatlog.R;
import fenrilio.com.eatlog.db.dao.Record;

import java.util.ArrayList;

public class DetailAdapter extends BaseAdapter {
    private ViewHolder holder;
    Context context;
    private LayoutInflater inflater;
    ArrayList<Record> records = new ArrayList<>();

    public DetailAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public Record getRecord(int position) {
        return records.get(position);
    }

    /**
     * Stores the caller's list itself, not a copy, so deletions made through the adapter change
     * that list too.
     */
    public void setRecords(ArrayList<Record> records) {
        this.records = records;
    }

    public int getCount() {
        return records.size();
    }

    public Object getItem(int position) {
        return getRecord(position);
    }

    public long getItemId(int position) {
        // Ids are plain positions, so they shift down by one for every row after a deleted record.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.calendar_detail, null);
            holder = new ViewHolder();
            holder.countView = (TextView) convertView.findViewById(R.id.count);
            holder.recordView = (TextView) convertView.findViewById(R.id.record);
            holder.deleteView = (TextView) convertView.findViewById(R.id.delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Record record = getRecord(position);
        // Numbering starts at one: position 0 shows as 1.
        holder.countView.setText(context.getString(R.string.common_times_around, position + 1));
        holder.recordView.setText(context.getString(R.string.calendar_detail_register_time, DateFormat.format("kk:mm", record.updateDate)));
        // A fresh listener is attached on every bind so a recycled row deletes the record it
        // currently shows, not the one it was first built for.
        holder.deleteView.setOnClickListener(new DeleteClickListener(this, record));
        return convertView;
    }
}
