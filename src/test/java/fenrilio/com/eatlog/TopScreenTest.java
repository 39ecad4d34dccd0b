/*
 * Tests MainActivity's top screen: its state with no records, recording a meal with the bs button,
 * cancelling by a second tap while it loads, and the time since the last meal and the 30-day
 * average computed from records inserted directly. Tests advance the main looper with idle so the
 * button's delayed save runs inside them.
 */
package fenrilio.com.eatlog;

import static org.junit.Assert.assertEquals;

import android.view.View;

import fenrilio.com.eatlog.app.MainActivity;
import fenrilio.com.eatlog.app.calender.CalendarUtil;
import fenrilio.com.eatlog.db.dao.Record;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;

public class TopScreenTest extends AppTestBase {

    @Test
    public void startsOnTheTopScreenWithNothingRecorded() {
        MainActivity main = startMain();

        // With no records the time since the last meal shows "--", and the average shows the same
        // placeholder.
        assertEquals("--", text(main, R.id.time));
        assertEquals(main.getString(R.string.common_times, 0), text(main, R.id.bsCount));
        assertEquals(main.getString(R.string.common_times, "--"), text(main, R.id.bsTerm));
    }

    @Test
    public void tapOnBsRecordsOneMealNow() {
        MainActivity main = startMain();

        main.findViewById(R.id.bs).performClick();
        // After a tap the button turns into a back button and the loading view shows while the
        // save waits.
        assertEquals(main.getString(R.string.common_back), text(main, R.id.bs));
        assertEquals(View.VISIBLE, main.findViewById(R.id.loading).getVisibility());
        // Three seconds covers the save's delay; at one second it has not yet been written, as the
        // next test shows.
        idle(3000);

        ArrayList<Record> records = allRecords();
        assertEquals(1, records.size());
        // timestamp holds the start of today, not the moment of the tap.
        assertEquals(CalendarUtil.todayMillis(), records.get(0).timestamp);
        // Right after saving, the time reads "0" with the minutes label.
        assertEquals("0", text(main, R.id.time));
        assertEquals(main.getString(R.string.top_last_minutes), text(main, R.id.word));
        assertEquals(main.getString(R.string.common_times, 1), text(main, R.id.bsCount));
        assertEquals(View.VISIBLE, main.findViewById(R.id.result).getVisibility());
    }

    @Test
    public void secondTapWhileLoadingRecordsNothing() {
        MainActivity main = startMain();

        main.findViewById(R.id.bs).performClick();
        idle(1000);
        // A second tap while loading acts as back: it drops the pending save and restores the
        // button's label.
        main.findViewById(R.id.bs).performClick();
        idle(5000);

        assertEquals(0, allRecords().size());
        assertEquals(main.getString(R.string.top_bs), text(main, R.id.bs));
    }

    @Test
    public void hoursSinceTheLastMealAndTheAverageOverRecordedDaysOnly() {
        long now = System.currentTimeMillis();
        insert(CalendarUtil.todayMillis(), now - 5 * 3600000L);
        // The latest meal is 3 h 1 min ago, so the screen shows whole hours: "3" with the hours
        // label.
        insert(CalendarUtil.todayMillis(), now - 3 * 3600000L - 60000);
        insert(daysAgo(1), daysAgo(1));
        insert(daysAgo(1), daysAgo(1));
        // 31 and 32 days ago sit on either side of the average's range.
        insert(daysAgo(31), daysAgo(31));
        insert(daysAgo(32), daysAgo(32));

        MainActivity main = startMain();

        assertEquals("3", text(main, R.id.time));
        assertEquals(main.getString(R.string.top_last_hour), text(main, R.id.word));
        // Today's count is the two records dated today.
        assertEquals(main.getString(R.string.common_times, 2), text(main, R.id.bsCount));
        // Yesterday's 2 and the 1 of 31 days ago; today and 32 days ago are outside the range.
        assertEquals(main.getString(R.string.common_times, "1.5"), text(main, R.id.bsTerm));
    }

    private static long daysAgo(int days) {
        // Starts from today's start as CalendarUtil gives it, so both timestamp and updateDate
        // fall on that day's first moment.
        Calendar day = CalendarUtil.today();
        day.add(Calendar.DATE, -days);
        return day.getTimeInMillis();
    }
}
