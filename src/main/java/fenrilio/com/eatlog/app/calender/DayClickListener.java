/*
 * Click handler for one day cell. It reads the fragment's listener at click time, so a listener
 * set later still applies, and clicks are ignored while it is null.
 */
package fenrilio.com.eatlog.app.calender;

import android.view.View;

class DayClickListener implements View.OnClickListener {
    final MonthFragment fragment;
    final DayCell day;

    DayClickListener(MonthFragment fragment, DayCell day) {
        this.fragment = fragment;
        this.day      = day;
    }


    @Override
    public void onClick(View view) {
        if (this.fragment.listener != null) {
            this.fragment.listener.onDaySelected(this.day);
        }
    }
}
