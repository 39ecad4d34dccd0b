package fenrilio.com.eatlog.app.top.past;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TextView;

import fenrilio.com.eatlog.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Date dialog that keeps the last value reported by onDateChanged. On the positive button it
 * writes that value to the date field and to the owner's selectedDate.
 */
class PastDatePickerDialog extends DatePickerDialog {

		final Calendar calendar;

		final int initialYear;
		final int initialMonth;
		final int initialDay;

		private int selectedYear;
		private int selectedMonth;
		private int selectedDay;

		final PastFragment owner;

		PastDatePickerDialog(PastFragment fragment, Context context, DatePickerDialog.OnDateSetListener callBack,
			int year, int month, int day,
			int initialYear, int initialMonth, int initialDay, Calendar calendar) {

			super(context, callBack, year, month, day);

			owner = fragment;

			this.initialYear = initialYear;
			this.initialMonth = initialMonth;
			this.initialDay = initialDay;

			// Until the picker reports a change, the positive button applies the initial date.
			this.selectedYear = this.initialYear;
			this.selectedMonth = this.initialMonth;
			this.selectedDay = this.initialDay;
			this.calendar = calendar;
		}

		// ボタンが押されたら選択された日時をせっと
		@Override
		public void onClick(DialogInterface dialog, int which) {

			// Cancel leaves the date field and selectedDate as they were.
			if (which != DialogInterface.BUTTON_POSITIVE) {
				return;
			}
			TextView editText = (TextView) owner.rootView.findViewById(R.id.regidt);

			// 選択された日付をカレンダーにセット
			calendar.set(selectedYear, selectedMonth, selectedDay);

			String resultStr = owner.dateFormat.format(new Date(calendar.getTimeInMillis()));
			editText.setText(resultStr);

			// 日付設定
			owner.selectedDate.set(Calendar.YEAR, selectedYear);
			owner.selectedDate.set(Calendar.MONTH, selectedMonth);
			owner.selectedDate.set(Calendar.DATE, selectedDay);

		}

		// 日付が選択されたときに保持されるようにしている。
		@Override
		public void onDateChanged(DatePicker view, int year, int month, int day) {

			// month is 0-based, as in Calendar.MONTH.
			selectedYear = year;
			selectedMonth = month;
			selectedDay = day;
		}

	}
