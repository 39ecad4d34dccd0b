/*
 * Time picker used by PastFragment that tracks the last hour and minute the picker reports. When
 * the positive button is pressed, it writes them as zero-padded HH:MM into the regitime field and
 * as hour and minute into the owner's selectedDate.
 */
package fenrilio.com.eatlog.app.top.past;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;
import android.widget.TimePicker;

import fenrilio.com.eatlog.R;

import java.util.Calendar;

/**
 * Time dialog that keeps the last value reported by onTimeChanged and applies it on the positive
 * button.
 */
class PastTimePickerDialog extends TimePickerDialog {

		final int initialHour;
		final int initialMinute;

		private int selectedHour;
		private int selectedMinute;

		final PastFragment owner;

		PastTimePickerDialog(PastFragment fragment, Context context, TimePickerDialog.OnTimeSetListener callBack,
			int hour, int minute, boolean is24HourView, int initialHour, int initialMinute) {

			super(context, callBack, hour, minute, is24HourView);

			owner = fragment;

			this.initialHour = initialHour;
			this.initialMinute = initialMinute;

			// If the picker never reports a change, confirming applies the initial time passed in.
			selectedHour = this.initialHour;
			selectedMinute = this.initialMinute;
		}

		// ボタンが押されたらTimeピッカー用のテキストに選択された時間をセット
		// 0xでゼロ埋めフォーマット
		@Override
		public void onClick(DialogInterface dialog, int which) {

			// Cancel leaves the time field and selectedDate as they were.
			if (which != DialogInterface.BUTTON_POSITIVE) {
				return;
			}
			TextView editText = (TextView) owner.rootView.findViewById(R.id.regitime);
			String hour = String.valueOf(selectedHour);
			String minute = String.valueOf(selectedMinute);
			// Pads each part below 10 with a leading zero, so 9 and 5 give "09:05", while 14 and
			// 30 stay "14:30".
			String resulStr = ((selectedHour < 10) ? "0" + hour : hour) + ":" +
				((selectedMinute < 10) ? "0" + minute : minute);

			editText.setText(resulStr);

			// 時間設定
			owner.selectedDate.set(Calendar.HOUR_OF_DAY, selectedHour);
			owner.selectedDate.set(Calendar.MINUTE, selectedMinute);
		}

		// 時間ドロップダウンで選択されたときに保持されるようにしている。
		@Override
		public void onTimeChanged(TimePicker view, int hour, int minute) {
			// Keeps the latest value so onClick can apply it when the button is pressed.
			selectedHour = hour;
			selectedMinute = minute;
		}

	}
