/*
 * Lets the user pick a day and a time for an entry in the past, then stores it as a Record. Two
 * dialogs write their results into the shared selectedDate and into the regidt and regitime text
 * fields through rootView. saveEntry then reads both to validate and insert the record. onCreate
 * must run before any dialog opens, since it sets selectedDate and dateFormat.
 */
package fenrilio.com.eatlog.app.top.past;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import fenrilio.com.eatlog.R;
import fenrilio.com.eatlog.db.DatabaseHelper;
import fenrilio.com.eatlog.db.dao.Record;
import fenrilio.com.eatlog.db.dao.RecordDao;
import fenrilio.com.eatlog.app.calender.CalendarUtil;
import fenrilio.com.eatlog.common.BaseFragment;
import fenrilio.com.eatlog.common.log.Logger;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * 日付を指定してデータを追加するFragment
 */
public class PastFragment extends BaseFragment implements View.OnClickListener {

    // 選択された日時
    Calendar selectedDate;

    /**
     * Medium-length locale date format, set in onCreate and used by PastDatePickerDialog to fill
     * the date field.
     */
    DateFormat dateFormat;

    public static PastFragment newInstance(Bundle arguments) {

        PastFragment fragment = new PastFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /* ******************************************************************************
     * メソッド
     */
    /**
     * 日付ピッカーを表示する
     */
    private void showDatePicker() {

        // The picker always opens on today rather than on the last chosen date. The same Calendar
        // is handed to the dialog, which overwrites it to format the chosen day.
        Calendar today = Calendar.getInstance();
        int todayYear = today.get(Calendar.YEAR);
        int todayMonth = today.get(Calendar.MONTH);
        int todayDay = today.get(Calendar.DATE);

        // Passes null as the listener because PastDatePickerDialog applies the chosen date in its
        // own onClick.
        DatePickerDialog dialog = new PastDatePickerDialog(
            this,
            getActivity(),
            null,
            todayYear, todayMonth, todayDay,
            todayYear, todayMonth, todayDay,
            today);

        // ピッカー表示
        dialog.show();
    }

    /**
     * Timeピッカーを表示する。
     */
    private void showTimePicker() {

        Calendar today = Calendar.getInstance();
        int todayHour = today.get(Calendar.HOUR_OF_DAY);
        int todayMinute = today.get(Calendar.MINUTE);

        // Opens on the current hour and minute in 24-hour view with no listener, since
        // PastTimePickerDialog writes the result itself.
        TimePickerDialog dialog = new PastTimePickerDialog(
            this,
            getActivity(),
            null,
            todayHour, todayMinute,
            true,
            todayHour, todayMinute);

        // ピッカー表示
        dialog.show();
    }

    /**
     * 入力されたエントリを保存する。
     */
    private void saveEntry() {

        Calendar now = Calendar.getInstance();

        // バリデーション
        EditText regiDtEditText = (EditText) rootView.findViewById(R.id.regidt);
        String regiDt = regiDtEditText.getText().toString();
        // Only the date text is checked, so a save without a chosen time keeps whatever time
        // selectedDate already holds.
        if (regiDt.equals("")) {
            // 日付未入力
            Toast.makeText(getAppContext(), "日付を入力してください", Toast.LENGTH_SHORT).show();
        } else if (selectedDate.compareTo(now) > 0) {
            // 日付が未来
            Toast.makeText(getAppContext(), "日付が未来です", Toast.LENGTH_SHORT).show();
        }
        // データを保存する
        else {
            // ボタンを二重押しできないようにする
            View saveBtn = rootView.findViewById(R.id.save);
            // Removing the listener stops a second tap from inserting a duplicate record while the
            // activity is finishing.
            saveBtn.setOnClickListener(null);

            // DBオープン
            SQLiteDatabase db = helper.getWritableDatabase();

            // DAO生成
            RecordDao recordDao = new RecordDao(db);

            // 時分秒以下を切り抜く。
            now.clear();
            // After clear() only year, month and day are set, so the hour, minute, second and
            // millisecond fields fall back to zero and timestamp is midnight of the chosen day in
            // the default time zone.
            now.set(selectedDate.get(Calendar.YEAR),
                selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DATE));

            // Entity生成
            Record record = new Record();
            record.timestamp = now.getTimeInMillis();
            record.comment = "";
            // Keeps the full chosen instant, so a day picked at 19:30 gives timestamp at 00:00 and
            // updateDate at 19:30 of that day.
            record.updateDate = selectedDate.getTimeInMillis();

            recordDao.insert(record);

            Logger.log(android.text.format.DateFormat.format("yyyy/MM/dd kk:mm:ss", selectedDate).toString());

            // Activity終了
            getActivity().finish();
        }

    }

    /* ******************************************************************************
     * 親メソッド
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // DB
        helper = DatabaseHelper.getInstance(getAppContext());

        // Both fields are set here before the view exists, so the dialogs and saveEntry can rely
        // on them.
        dateFormat = android.text.format.DateFormat.getMediumDateFormat(getAppContext());
        selectedDate = CalendarUtil.today();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.past_fragment, container, false);
        // Stored so the dialogs and saveEntry can find the input fields later.
        rootView = view;

        // リスナ登録
        view.findViewById(R.id.regidt).setOnClickListener(this);
        view.findViewById(R.id.regitime).setOnClickListener(this);
        view.findViewById(R.id.save).setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {

        // Only the three views registered in onCreateView reach this listener, and any other id is
        // ignored.
        switch (v.getId()) {

            // 日付の入力エリアがクリックされたらピッカー表示
            case R.id.regidt:
                showDatePicker();
                return;

            // Timeの入力エリアがクリックされたらピッカー表示
            case R.id.regitime:
                showTimePicker();
                return;

            // 入力されたエントリを保存
            case R.id.save:
                saveEntry();
                return;
        }
    }
}
