/*
 * Tests the calendar screen reached from MainActivity's month count. Records inserted through
 * AppTestBase show up in a day's list when its cell is tapped, a row's delete removes it from the
 * list and the database, the month grid spans six weeks, and the page title follows the pager and
 * the locale. openCalendar clicks through from MainActivity and builds the activity from the
 * captured intent; tapDay finds the pager's current month page and the cell for a day.
 */
package fenrilio.com.eatlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import fenrilio.com.eatlog.app.MainActivity;
import fenrilio.com.eatlog.app.calender.CalendarActivity;
import fenrilio.com.eatlog.app.calender.CalendarUtil;
import fenrilio.com.eatlog.db.dao.Record;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;

public class CalendarTest extends AppTestBase {

    private static CalendarActivity openCalendar() {
        MainActivity main = startMain();
        main.findViewById(R.id.monthCount).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CalendarActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric records the start instead of launching it, so the captured intent is built
        // into a CalendarActivity here; the idle lets the pager create its pages.
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, intent).setup().get();
        idle(100);
        return calendar;
    }

    /** Taps the cell of the given day of this month on the pager's current page; returns the day's list. */
    private static ListView tapDay(CalendarActivity calendar, Calendar day) {
        Fragment page = calendar.getSupportFragmentManager().findFragmentById(R.id.fragment);
        ViewPager pager = (ViewPager) calendar.findViewById(R.id.pager);
        // This is the tag FragmentPagerAdapter gives each page it creates, "android:switcher:" +
        // container id + ":" + item id, with the current position used as the item id.
        Fragment month = page.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + pager.getCurrentItem());
        Calendar dayBefore = CalendarUtil.dayBeforeGrid(day.get(Calendar.YEAR), day.get(Calendar.MONTH));
        // Cells carry ids from 2000 in grid order, and the index is the day's distance in days
        // from the day before the grid, minus one: for February 2026 the day before is 31 January,
        // so 1 February gives 1 - 1 = 0 and cell id 2000.
        int index = (int) ((day.getTimeInMillis() - dayBefore.getTimeInMillis()) / 86400000L) - 1;
        month.getView().findViewById(2000 + index).performClick();
        idle(1000);
        ListView list = (ListView) calendar.findViewById(R.id.list);
        // populateItems lays out the adapter's rows so that getChildAt returns row views.
        shadowOf(list).populateItems();
        return list;
    }

    @Test
    public void dayCellsCarryTheirRecordsAndDeleteRemovesOne() {
        Calendar today = CalendarUtil.today();
        // Another day of the same month: the 1st, or the 2nd when today is the 1st.
        Calendar other = CalendarUtil.dateOf(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE) == 1 ? 2 : 1);
        long now = System.currentTimeMillis();
        insert(today.getTimeInMillis(), now - 60000);
        insert(today.getTimeInMillis(), now);
        // This record's updateDate falls one hour into the other day.
        insert(other.getTimeInMillis(), other.getTimeInMillis() + 3600000);

        CalendarActivity calendar = openCalendar();
        ListView list = tapDay(calendar, today);
        assertEquals(2, list.getAdapter().getCount());
        // The first row's count label reads as the day's first meal.
        assertEquals(calendar.getString(R.string.common_times_around, 1), ((TextView) list.getChildAt(0).findViewById(R.id.count)).getText().toString());

        // The remaining record has updateDate now, so the first row was the earlier meal (now -
        // 60000); list and database change at once, with no idle.
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        assertEquals(1, list.getAdapter().getCount());
        ArrayList<Record> left = dao().findBetween(today.getTimeInMillis(), today.getTimeInMillis());
        assertEquals(1, left.size());
        assertEquals(now, left.get(0).updateDate);

        // Back rebuilds the kept month page's view, which reads the records again.
        insert(other.getTimeInMillis(), other.getTimeInMillis() + 7200000);
        calendar.onBackPressed();
        idle(1000);
        assertEquals(2, tapDay(calendar, other).getAdapter().getCount());
    }

    @Test
    public void gridRunsSixWeeksFromTheSundayOnOrBeforeTheFirst() {
        // February 2026 starts on a Sunday, August 2026 on a Saturday.
        assertEquals(CalendarUtil.dateOf(2026, 0, 31), CalendarUtil.dayBeforeGrid(2026, 1));
        // gridEnd is the 42nd day: 1 February + 41 days = 14 March (month 2, months being
        // zero-based).
        assertEquals(CalendarUtil.dateOf(2026, 2, 14), CalendarUtil.gridEnd(2026, 1));
        // 1 August is a Saturday, so the grid starts on Sunday 26 July and the day before it is 25
        // July (month 6).
        assertEquals(CalendarUtil.dateOf(2026, 6, 25), CalendarUtil.dayBeforeGrid(2026, 7));
        // 26 July + 41 days = 5 September (month 8).
        assertEquals(CalendarUtil.dateOf(2026, 8, 5), CalendarUtil.gridEnd(2026, 7));
    }

    @Test
    public void titleFollowsTheLocaleOrderAndThePager() {
        Calendar month = Calendar.getInstance();
        CalendarActivity calendar = openCalendar();
        // In the default locale the title is zero-padded month, then year, as in "03/2026".
        assertEquals(String.format("%02d/%d", month.get(Calendar.MONTH) + 1, month.get(Calendar.YEAR)), text(calendar, R.id.pageTitle));
        // onKeyDown returns true for the menu key, so the activity consumes it.
        assertTrue(calendar.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));

        ViewPager pager = (ViewPager) calendar.findViewById(R.id.pager);
        // The next page is the next month; the idle lets the page change reach the title.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        idle(1000);
        month.add(Calendar.MONTH, 1);
        assertEquals(String.format("%02d/%d", month.get(Calendar.MONTH) + 1, month.get(Calendar.YEAR)), text(calendar, R.id.pageTitle));

        // Switches the resource qualifiers to Japanese in Japan; the CalendarActivity opened after
        // this shows the year first, as in "2026/03".
        RuntimeEnvironment.setQualifiers("ja-rJP");
        // A fresh Calendar, because the add above moved month one month ahead.
        month = Calendar.getInstance();
        assertEquals(String.format("%d/%02d", month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1), text(openCalendar(), R.id.pageTitle));
    }
}
