/*
 * Hosts the month calendar. When a day is picked through DateSelectionListener, it swaps in the
 * detail screen for that day with slide animations. The day travels as a serialized DayCell under
 * "day". Adding the swap to the back stack lets back return to the calendar. The hardware menu key
 * is swallowed.
 */
package fenrilio.com.eatlog.app.calender;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import fenrilio.com.eatlog.R;
import fenrilio.com.eatlog.app.calender.detail.CalendarDetailFragment;
import fenrilio.com.eatlog.common.BaseActivity;

public class CalendarActivity extends BaseActivity implements DateSelectionListener {

    @Override
    public void onDaySelected(final DayCell day) {
        Bundle bundle = new Bundle();
        // DayCell is Serializable, including its records list, so the detail fragment also
        // receives that day's entries.
        bundle.putSerializable("day", day);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(
            R.anim.slide_open_enter,
            R.anim.slide_open_exit,
            R.anim.slide_close_enter,
            R.anim.slide_close_exit);

        transaction.replace(R.id.fragment, CalendarDetailFragment.newInstance(bundle));
        // Back pops this transaction and plays the two close animations, which brings the calendar
        // back.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * onCreate.
     * @param savedInstanceState Saved instance state
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_calendar);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment, CalendarFragment.newInstance(getIntent().getExtras()));
        transaction.commit();
    }

    /**
     * Menuキーは処理をさせない
     * @param keyCode オンキーコード
     * @param event    キーイベント
     * @return Menuキーならtrue
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the menu key, so no options menu opens from it.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
