/*
 * Activity-side callback that DayForwarder invokes with the tapped day.
 */
package fenrilio.com.eatlog.app.calender;

public interface DateSelectionListener {
    void onDaySelected(DayCell day);
}
