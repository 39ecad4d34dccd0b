package fenrilio.com.eatlog.app.calender;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.Calendar;

/**
 * The type Month pager adapter.
 */
public class MonthPagerAdapter extends FragmentPagerAdapter {

        private DaySelectionListener listener;

        /**
         * Instantiates a new Month pager adapter.
         *
         * @param fm the fm
         */
        public MonthPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Month of the given position; the middle page is the current month.
         * @param position page position
         * @return calendar of that month
         */
        public static Calendar dateForPosition(int position) {
            final Calendar calendar = Calendar.getInstance();
            // Offsets today's month by the distance from the middle page. For example, position
            // 1073741824 is next month and 1073741822 is last month.
            calendar.add(Calendar.MONTH, position - 1073741823);
            return calendar;
        }

        /**
         * Sets listener.
         *
         * @param listener the listener
         */
        public void setListener(DaySelectionListener listener) {
            this.listener = listener;
        }

        @Override
        public int getCount() {
            // Integer.MAX_VALUE pages allow swiping both ways from the middle for about 89 million
            // years of months.
            return Integer.MAX_VALUE;
        }

        @Override
        public Fragment getItem(int position) {
            final Calendar pageCal = dateForPosition(position);

            Bundle arguments = new Bundle();
            arguments.putInt("year", pageCal.get(Calendar.YEAR));
            arguments.putInt("month", pageCal.get(Calendar.MONTH));

            MonthFragment fragment = MonthFragment.newInstance(arguments);
            // The listener is passed at creation; a later setListener does not reach pages already
            // built.
            fragment.setListener(listener);

            return fragment;
        }
}
