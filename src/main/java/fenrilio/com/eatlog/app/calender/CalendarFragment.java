/*
 * Shows the calendar as a ViewPager of months with Integer.MAX_VALUE pages. The middle page is the
 * current month, and swiping moves one month per page. PageChangeListener keeps a title of year
 * and month in the device's date order. Day taps from month pages reach DayForwarder, which passes
 * them to the hosting activity, so that activity must implement DateSelectionListener.
 */
package fenrilio.com.eatlog.app.calender;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fenrilio.com.eatlog.R;
import fenrilio.com.eatlog.common.BaseFragment;
import fenrilio.com.eatlog.common.log.Logger;

import java.util.Calendar;

public class CalendarFragment extends BaseFragment {

    private ViewPager         pager;
    private MonthPagerAdapter pagerAdapter;

    public CalendarFragment() {
    }

    public static CalendarFragment newInstance(Bundle arguments) {
        CalendarFragment fragment = new CalendarFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    void updateTitle(final int position) {
        final Calendar calendar = MonthPagerAdapter.dateForPosition(position);
        final TextView title = (TextView) rootView.findViewById(R.id.pageTitle);

        // Builds a year–month pattern in locale order and ignores 'd'. The separator is used up by
        // whichever of y or M comes first. For example, the order d,M,y gives "MM/" then "yyyy",
        // which is "MM/yyyy". The order y,M,d gives "yyyy/MM".
        char[] patternOrder = DateFormat.getDateFormatOrder(getAppContext());

        String pattern = "";
        String sep      = "/";
        for(char meta : patternOrder) {
            switch(meta) {
                case 'y':
                    pattern += "yyyy" + sep;
                    sep = "";
                    break;
                case 'M':
                    pattern += "MM" + sep;
                    sep = "";
                    break;
            }
        }

        title.setText(DateFormat.format(pattern, calendar));
    }

    private void setupPager() {
        pager = (ViewPager)rootView.findViewById(R.id.pager);
        pagerAdapter = new MonthPagerAdapter(getChildFragmentManager());
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new PageChangeListener(this));
        // 中央のページ（今月）から開始
        pager.setCurrentItem(1073741823);
        // The title for the first page is set directly here instead of waiting for a page-change
        // callback.
        updateTitle(1073741823);

        registerDayListener();
    }

    private void registerDayListener() {
        // MonthPagerAdapter.getItem passes whatever listener it holds at that moment to each
        // MonthFragment it creates. A page only gets day taps if it was created after this call.
        pagerAdapter.setListener(new DayForwarder(this));
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.calendar_fragment, container, false);
        setupPager();

        return rootView;
    }

    @Override
    public void onDetach() {
        Logger.log("detach");
        super.onDetach();
    }
}
