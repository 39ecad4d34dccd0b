/*
 * Shows one calendar day's records in a list. The bundle given to newInstance must hold the day as
 * a serializable "day" entry. onCreate reads it before onCreateView builds the adapter from that
 * day's records.
 */
package fenrilio.com.eatlog.app.calender.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import fenrilio.com.eatlog.R;
import fenrilio.com.eatlog.app.calender.DayCell;
import fenrilio.com.eatlog.common.BaseFragment;

public class CalendarDetailFragment extends BaseFragment {
    private DetailAdapter adapter;
    private DayCell day;
    private ListView listView;

    public static CalendarDetailFragment newInstance(Bundle args) {
        CalendarDetailFragment fragment = new CalendarDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initList() {
        this.listView = (ListView) this.rootView.findViewById(R.id.list);
        this.adapter = new DetailAdapter(getActivity());
        // The adapter keeps the day's own list rather than a copy, so rows deleted through it also
        // leave day.records.
        this.adapter.setRecords(this.day.records);
        this.listView.setAdapter(this.adapter);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        this.day = (DayCell) getArguments().getSerializable("day");
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.calendar_detail_fragment, container, false);
        initList();
        return this.rootView;
    }
}
