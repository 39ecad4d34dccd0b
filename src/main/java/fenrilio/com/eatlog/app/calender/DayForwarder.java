package fenrilio.com.eatlog.app.calender;

//
// Forwards the selected day to the hosting activity.
//
class DayForwarder implements DaySelectionListener {

    /**
     * The Fragment.
     */
    final CalendarFragment fragment;

    /**
     * Instantiates a new Day forwarder.
     *
     * @param fragment the fragment
     */
    DayForwarder(CalendarFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onDaySelected(DayCell day) {
        // The hosting activity must implement DateSelectionListener, as CalendarActivity does, or
        // this cast throws ClassCastException.
        DateSelectionListener dateSelectionListener = (DateSelectionListener) fragment.getActivity();
        dateSelectionListener.onDaySelected(day);
    }

}
