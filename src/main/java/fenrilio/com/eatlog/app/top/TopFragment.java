/*
 * Shows time since the latest record, today's count and a thirty-day daily average, and records a
 * new entry through a two-step panel swap. Tapping bs runs openLoading. When its slide-in ends,
 * ScheduleRefreshListener posts refreshTask on handler, and RefreshRunnable then calls showResult,
 * recordNow and updateElapsedView in that order. showResult's slide-in end then has
 * ResultAnimationListener run updateMonthStats and animateCount. The expanded flag decides whether
 * the next bs tap opens or closes.
 */
package fenrilio.com.eatlog.app.top;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import fenrilio.com.eatlog.R;
import fenrilio.com.eatlog.app.calender.CalendarActivity;
import fenrilio.com.eatlog.app.calender.CalendarUtil;
import fenrilio.com.eatlog.app.top.past.PastActivity;
import fenrilio.com.eatlog.common.BaseFragment;
import fenrilio.com.eatlog.db.DatabaseHelper;
import fenrilio.com.eatlog.db.dao.Record;
import fenrilio.com.eatlog.db.dao.RecordDao;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TopFragment extends BaseFragment implements View.OnClickListener {
    /**
     * True only between openLoading and either closeLoading or showResult; onClick reads it to
     * pick which to run.
     */
    private boolean expanded = false;

    /**
     * Carries the delayed refreshTask; closeLoading and onDetach remove it if still pending.
     */
    final Handler handler = new Handler();
    /**
     * One shared instance, so removeCallbacks in closeLoading and onDetach matches the post made
     * by ScheduleRefreshListener.
     */
    final Runnable refreshTask = new RefreshRunnable(this);

    public static TopFragment newInstance(Bundle args) {
        TopFragment fragment = new TopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void refresh() {
        updateElapsedView();
        updateMonthStats();
    }

    /**
     * Measures from the record found by findLatestBefore(now), using its updateDate rather than
     * its timestamp.
     */
    final void updateElapsedView() {
        long diff;
        long now = Calendar.getInstance().getTimeInMillis();
        DrawArcView arc = (DrawArcView) this.rootView.findViewById(R.id.arc);

        SQLiteDatabase db = this.helper.getReadableDatabase();
        Record record = new RecordDao(db).findLatestBefore(now);
        if (record != null) {
            diff = now - record.updateDate;
        } else {
            // Zero makes setElapsedTime draw the full circle.
            diff = 0;
        }
        arc.setElapsedTime(diff);
        TextView time = (TextView) this.rootView.findViewById(R.id.time);
        TextView word = (TextView) this.rootView.findViewById(R.id.word);
        // With no record only the number becomes "--"; the word label keeps whatever text it had.
        if (record == null) {
            time.setText("--");
        } else if (diff < DateUtils.HOUR_IN_MILLIS) {
            time.setText(String.valueOf((int) (diff / DateUtils.MINUTE_IN_MILLIS)));
            word.setText(R.string.top_last_minutes);
        } else {
            time.setText(String.valueOf((int) (diff / DateUtils.HOUR_IN_MILLIS)));
            word.setText(R.string.top_last_hour);
        }
    }

    final void updateMonthStats() {
        SQLiteDatabase db = this.helper.getReadableDatabase();
        RecordDao dao = new RecordDao(db);
        // Today's figure is just the size of the list of records from CalendarUtil.todayMillis()
        // up to now.
        ArrayList<Record> records = dao.findBetween(CalendarUtil.todayMillis(), Calendar.getInstance().getTimeInMillis());
        TextView bsCount = (TextView) this.rootView.findViewById(R.id.bsCount);
        bsCount.setText(getString(R.string.common_times, records.size()));
        long endTime = CalendarUtil.todayMillis() - DateUtils.DAY_IN_MILLIS;
        // 2592000000 ms is 30 days, and the window ends one day before todayMillis, so it never
        // overlaps the span counted above.
        float averageCount = dao.averageDailyCount(endTime - 2592000000L, endTime);
        TextView bsTerm = (TextView) this.rootView.findViewById(R.id.bsTerm);
        if (averageCount == 0.0f) {
            bsTerm.setText(getString(R.string.common_times, "--"));
        } else {
            // At most two decimals with trailing zeros dropped: 2.3333 shows as "2.33" and 3.0 as
            // "3".
            bsTerm.setText(getString(R.string.common_times, new DecimalFormat("###.##").format(averageCount)));
        }
    }

    private void openLoading() {
        View info = this.rootView.findViewById(R.id.info);
        View loading = this.rootView.findViewById(R.id.loading);
        Animation in = AnimationUtils.loadAnimation(getAppContext(), R.anim.slide_open_enter);
        Animation out = AnimationUtils.loadAnimation(getAppContext(), R.anim.slide_open_exit);
        info.setVisibility(View.INVISIBLE);
        info.setAnimation(out);
        out.start();
        loading.setVisibility(View.VISIBLE);
        loading.setAnimation(in);
        // Recording is scheduled only once this slide-in ends, so nothing is written while the
        // panel is still moving.
        in.setAnimationListener(new ScheduleRefreshListener(this));
        in.start();
        ((TextView) this.rootView.findViewById(R.id.bs)).setText(R.string.common_back);
        this.rootView.findViewById(R.id.result).setVisibility(View.GONE);
        this.expanded = true;
    }

    private void closeLoading() {
        // Cancelling first means a back tap during the wait stops the record from being inserted.
        // Once refreshTask has run, this does nothing.
        this.handler.removeCallbacks(this.refreshTask);
        View info = this.rootView.findViewById(R.id.info);
        View loading = this.rootView.findViewById(R.id.loading);
        Animation in = AnimationUtils.loadAnimation(getAppContext(), R.anim.slide_close_enter);
        Animation out = AnimationUtils.loadAnimation(getAppContext(), R.anim.slide_close_exit);
        loading.setVisibility(View.GONE);
        loading.setAnimation(out);
        out.start();
        info.setVisibility(View.VISIBLE);
        info.setAnimation(in);
        in.start();
        ((TextView) this.rootView.findViewById(R.id.bs)).setText(R.string.top_bs);
        this.expanded = false;
    }

    final void showResult() {
        View info = this.rootView.findViewById(R.id.info);
        View loading = this.rootView.findViewById(R.id.loading);
        Animation in = AnimationUtils.loadAnimation(getAppContext(), R.anim.slide_open_enter);
        Animation out = AnimationUtils.loadAnimation(getAppContext(), R.anim.slide_open_exit);
        info.setVisibility(View.VISIBLE);
        info.setAnimation(in);
        // This animation ends after RefreshRunnable's recordNow has already inserted the record,
        // so the stats refreshed then include it.
        in.setAnimationListener(new ResultAnimationListener(this));
        in.start();
        loading.setVisibility(View.GONE);
        loading.setAnimation(out);
        out.start();
        ((TextView) this.rootView.findViewById(R.id.bs)).setText(R.string.top_bs);
        this.rootView.findViewById(R.id.result).setVisibility(View.VISIBLE);
        // Cleared so the next bs tap opens the loading panel again instead of calling
        // closeLoading.
        this.expanded = false;
    }

    final void animateCount() {
        TextView bsCount = (TextView) this.rootView.findViewById(R.id.bsCount);
        bsCount.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
        bsCount.clearAnimation();
        Animation bsCountIn = AnimationUtils.loadAnimation(getAppContext(), R.anim.top_count_up);
        bsCount.setAnimation(bsCountIn);
        bsCountIn.start();
    }

    /**
     * The timestamp is CalendarUtil.todayMillis(), while updateDate holds the actual moment.
     * updateDate is the value the elapsed view and the detail list read.
     */
    final void recordNow() {
        SQLiteDatabase db = this.helper.getWritableDatabase();
        RecordDao dao = new RecordDao(db);
        Record record = new Record();
        record.timestamp = CalendarUtil.todayMillis();
        record.comment = "";
        record.updateDate = new Date().getTime();
        dao.insert(record);
    }

    /**
     * The result view and both month views open the calendar, bs toggles the panels by expanded,
     * and any other id is ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.result:
            case R.id.monthCount:
            case R.id.monthTerm:
                startActivity(new Intent(getAppContext(), CalendarActivity.class));
                return;
            case R.id.bs:
                if (this.expanded) {
                    closeLoading();
                    return;
                } else {
                    openLoading();
                    return;
                }
            default:
                return;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Must be set here, since refresh in onStart and onResume reads the database through
        // helper.
        this.helper = DatabaseHelper.getInstance(getAppContext());
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.top, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.top_fragment, container, false);
        this.rootView.findViewById(R.id.monthCount).setOnClickListener(this);
        this.rootView.findViewById(R.id.monthTerm).setOnClickListener(this);
        this.rootView.findViewById(R.id.bs).setOnClickListener(this);
        this.rootView.findViewById(R.id.result).setOnClickListener(this);
        return this.rootView;
    }

    /**
     * Drops a still-pending task so it cannot insert a record or touch views after the fragment
     * leaves its activity.
     */
    public void onDetach() {
        this.handler.removeCallbacks(this.refreshTask);
        super.onDetach();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.edit:
                startActivity(new Intent(getAppContext(), PastActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onResume() {
        super.onResume();
        refresh();
    }

    public void onStart() {
        super.onStart();
        refresh();
    }
}
