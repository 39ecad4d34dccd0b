/*
 * Fragment-level day callback that MonthPagerAdapter gives to each MonthFragment.
 */
package fenrilio.com.eatlog.app.calender;

public interface DaySelectionListener {

    void onDaySelected(DayCell day);
}
