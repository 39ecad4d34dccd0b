package fenrilio.com.eatlog.app.calender;

import android.support.v4.view.ViewPager;

/**
 * The type Page change listener.
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    /**
     * The Fragment.
     */
    final CalendarFragment fragment;

    /**
     * Instantiates a new Page change listener.
     *
     * @param fragment the fragment
     */
    PageChangeListener(CalendarFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the header title in step with the month page swiped to.
        fragment.updateTitle(position);
    }

}
