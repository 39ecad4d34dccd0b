/*
 * One cell of the 42-day month grid, filled by MonthFragment.fillDays. records holds that day's
 * entries, and the whole cell is serialized for the detail screen.
 */
package fenrilio.com.eatlog.app.calender;

import fenrilio.com.eatlog.db.dao.Record;

import java.io.Serializable;
import java.util.ArrayList;

public class DayCell implements Serializable {

    public int     index;
    public int     year;
    public int     month;       // 1月は0
    public int     day;
    public int     dayOfWeek;
    public long    timeMillis;  // 日付(時刻無し)のミリ秒
    public boolean inCurrentMonth;

    public ArrayList<Record> records = new ArrayList<Record>();
}
