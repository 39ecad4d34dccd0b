/*
 * Builds one month page in code. A RelativeLayout holds 7 weekday headers and 42 DayViews, which
 * are chained by view ids. "year" and a 0-based "month" come from the arguments in onCreate. Each
 * onCreateView rebuilds the grid: it recomputes the 42 days, loads the records that fall in the
 * grid's date range and attaches each record to the cell whose midnight timestamp it matches
 * exactly.
 */
package fenrilio.com.eatlog.app.calender;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.util.LongSparseArray;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fenrilio.com.eatlog.R;
import fenrilio.com.eatlog.common.BaseFragment;
import fenrilio.com.eatlog.common.display.DisplayUtils;
import fenrilio.com.eatlog.db.DatabaseHelper;
import fenrilio.com.eatlog.db.dao.Record;
import fenrilio.com.eatlog.db.dao.RecordDao;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * カレンダーの月
 */
public class MonthFragment extends BaseFragment {

    private ArrayList<DayCell> days = new ArrayList<DayCell>();
    private int year;
    private int month;
    private int cellWidth;
    private int cellHeight;
    /**
     * This is package-visible so DayClickListener can read it when a click happens.
     */
    DaySelectionListener listener;

    public MonthFragment() {}

    public static MonthFragment newInstance(Bundle arguments) {
        MonthFragment fragment = new MonthFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * The order matters. Records must be attached before addDayCells, because DayView.setDay fixes
     * its colours and circle from the records at bind time.
     */
    private void buildGrid() {
        fillDays();
        attachRecords();
        addWeekdayHeaders();
        addDayCells();
    }

    private void addWeekdayHeaders() {
        Calendar calendar = Calendar.getInstance();

        int height = DisplayUtils.dpToPx(getAppContext(), 30);
        for (int i = 0 ; i < 7 ; i++) {
            TextView textView = new TextView(getActivity());
            // Headers use ids 1000 to 1006 and day cells use 2000 to 2041. The RIGHT_OF and BELOW
            // rules depend on these two ranges not overlapping.
            textView.setId(1000 + i);

            // i + 1 maps column 0 to Calendar.SUNDAY (1) and column 6 to Saturday. This matches
            // the grid, which starts on Sunday. Sunday's header is red and Saturday's is blue.
            calendar.set(Calendar.DAY_OF_WEEK, i+1);
            textView.setText(DateFormat.format("E", calendar));

            textView.setTextSize(8.0f);
            textView.setGravity(Gravity.CENTER);

            if (i == 0) {
                textView.setTextColor(Color.WHITE);
                textView.setBackgroundColor(Color.RED);
            } else if (i == 6) {
                textView.setTextColor(Color.WHITE);
                textView.setBackgroundColor(Color.BLUE);
            } else {
                textView.setTextColor(Color.WHITE);
                textView.setBackgroundColor(Color.parseColor("#CCCCCC"));
            }

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(cellWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);

            // Each header after the first is anchored to the right of the one before it. The first
            // header sits at the left edge.
            if (i != 0) {
                params.addRule(RelativeLayout.RIGHT_OF, 1000 + i - 1);
            }

            textView.setLayoutParams(params);
            ((RelativeLayout)rootView).addView(textView);
        }
    }

    private void addDayCells() {
        int rowCount = 0;
        // Every seventh cell starts a new row at the left edge, and the others sit right of the
        // previous cell. Row 1 goes below the first header, and later rows go below the cell seven
        // places back. For example, i = 8 is in row 2, right of 2007 and below 2001.
        for (int i = 0 ; i < 42 ; i++) {
            DayCell day = days.get(i);

            DayView dayView = new DayView(getActivity());
            // day.index equals i, so the rule 2000 + i − 1 below points at the previous cell.
            dayView.setId(2000 + day.index);
            dayView.setDay(day);
            dayView.setBackgroundResource(R.drawable.selector_common);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(cellWidth, cellHeight);

            if (i % 7 == 0) {
                rowCount += 1;
            } else {
                params.addRule(RelativeLayout.RIGHT_OF, 2000 + i - 1);
            }

            if (rowCount == 1) {
                params.addRule(RelativeLayout.BELOW, 1000);
            } else {
                params.addRule(RelativeLayout.BELOW, 2000 + i - 7);
            }

            dayView.setLayoutParams(params);

            ((RelativeLayout)rootView).addView(dayView);

            dayView.setOnClickListener(new DayClickListener(this, day));
        }
    }

    private void fillDays() {
        // dayBeforeGrid steps back DAY_OF_WEEK days from the 1st, where Sunday is 1. If the 1st is
        // a Wednesday (4), that lands on the Saturday before, and the first add below gives the
        // Sunday before the 1st. If the 1st is a Sunday, cell 0 is the 1st itself.
        final Calendar calendar = CalendarUtil.dayBeforeGrid(this.year, this.month);
        // The fragment outlives its view, so a rebuilt view starts from fresh cells.
        days.clear();

        for (int i = 0 ; i < 42 ; i++) {
            // Advancing before reading skips the day returned by dayBeforeGrid, so cell 0 is the
            // Sunday after it.
            calendar.add(Calendar.DATE, 1);

            DayCell cell = new DayCell();
            cell.index       = i;
            cell.year        = calendar.get(Calendar.YEAR);
            cell.month       = calendar.get(Calendar.MONTH);    // 1月は0
            cell.day         = calendar.get(Calendar.DATE);
            cell.dayOfWeek   = calendar.get(Calendar.DAY_OF_WEEK);
            // The calendar was cleared in dayBeforeGrid, and adding days keeps the time fields, so
            // this is local midnight. attachRecords uses it as the lookup key.
            cell.timeMillis  = calendar.getTimeInMillis();

            // Leading and trailing days from neighbouring months are flagged false. DayView greys
            // them and never draws their circle.
            if (calendar.get(Calendar.YEAR) == year && calendar.get(Calendar.MONTH) == month) {
                cell.inCurrentMonth = true;
            } else {
                cell.inCurrentMonth = false;
            }

            days.add(cell);
        }
    }

    private void attachRecords() {
        // Index by date
        LongSparseArray<DayCell> dayByTime = new LongSparseArray<DayCell>();
        for (DayCell day : days) {
            dayByTime.put(day.timeMillis, day);
        }

        // Attach records to DayCells
        SQLiteDatabase db = helper.getReadableDatabase();
        RecordDao dao = new RecordDao(db);

        // Both bounds are inclusive. They run from the day before cell 0 to cell 41, the last
        // cell. Records on that earlier day, and any regidt that is not exactly a cell's midnight
        // value, find no cell and are skipped. findBetween orders rows by update_date ascending,
        // so each cell's list keeps that order.
        for (Record record : dao.findBetween(CalendarUtil.dayBeforeGrid(this.year, this.month).getTimeInMillis(), CalendarUtil.gridEnd(this.year, this.month).getTimeInMillis())) {
            DayCell dayCell = dayByTime.get(record.timestamp);
            if (dayCell != null) {
                dayCell.records.add(record);
            }
        }
    }

    public void setListener(DaySelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // helper is set here, before onCreateView reads the database in attachRecords.
        helper = DatabaseHelper.getInstance(getAppContext());

        // MonthPagerAdapter.getItem supplies both keys. month is 0-based, like Calendar.MONTH.
        year = getArguments().getInt("year");
        month = getArguments().getInt("month");    // Jan = 0
    }

    /**
     * レイアウトファイルから月のカレンダー画面を描画
     * @param inflater           xml -> View の作業を行うインフレータ
     * @param container          回転やバックグランド移行時に、一時的にViewを保持
     * @param savedInstanceState アクティビティ終了時にシステムが自動的に渡す値
     * @return View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be a RelativeLayout, because the header and cell builders cast it to one.
        rootView = inflater.inflate(R.layout.calender_page_fragment, container, false);

        // Headers and day cells share cellWidth, so their columns line up.
        cellWidth  = DisplayUtils.getColumnWidth(getAppContext(), 7, 10);
        cellHeight = DisplayUtils.dpToPx(getAppContext(), 50);

        buildGrid();

        return rootView;
    }
}
