/*
 * Tests PastActivity, opened from MainActivity's edit menu item, where a meal at a past date and
 * time is entered through the date and time picker dialogs and saved as a record. pick drives both
 * dialogs in turn, closing each with the given button. The tests check the stored timestamp and
 * updateDate, and that a missing or future date gives a toast, saves nothing and keeps the
 * activity open.
 */
package fenrilio.com.eatlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;

import fenrilio.com.eatlog.app.MainActivity;
import fenrilio.com.eatlog.app.calender.CalendarUtil;
import fenrilio.com.eatlog.app.top.past.PastActivity;
import fenrilio.com.eatlog.db.dao.Record;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;

public class PastTest extends AppTestBase {

    private static PastActivity openPast() {
        MainActivity main = startMain();
        // Runs the item's action as if the user chose it; the start it makes is only recorded, so
        // the activity is built from the intent below.
        shadowOf(main).getOptionsMenu().performIdentifierAction(R.id.edit, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PastActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PastActivity.class, intent).setup().get();
    }

    private static void pick(PastActivity past, int year, int month, int day, int hour, int minute) {
        pick(past, year, month, day, hour, minute, DialogInterface.BUTTON_POSITIVE);
    }

    private static void pick(PastActivity past, int year, int month, int day, int hour, int minute, int button) {
        past.findViewById(R.id.regidt).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based: 2 is March.
        date.getDatePicker().updateDate(year, month, day);
        date.getButton(button).performClick();
        past.findViewById(R.id.regitime).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(button).performClick();
        // Lets work that the button clicks posted to the main looper run before the fields are
        // read.
        idle(100);
    }

    @Test
    public void pastMealIsSavedOnItsDayAtItsTime() {
        PastActivity past = openPast();
        pick(past, 2020, 2, 14, 7, 5);
        // The time field is two-digit hours and minutes.
        assertEquals("07:05", text(past, R.id.regitime));

        past.findViewById(R.id.save).performClick();

        ArrayList<Record> records = allRecords();
        assertEquals(1, records.size());
        long day = CalendarUtil.dateOf(2020, 2, 14).getTimeInMillis();
        assertEquals(day, records.get(0).timestamp);
        // timestamp is the chosen day's start and updateDate adds the chosen time: 7 h 5 min = 425
        // min = 25,500,000 ms after it.
        assertEquals(day + (7 * 60 + 5) * 60000L, records.get(0).updateDate);
        assertTrue(past.isFinishing());
    }

    @Test
    public void emptyCancelledOrFutureDateSavesNothing() {
        PastActivity past = openPast();
        // Cancelling both dialogs leaves both fields empty.
        pick(past, 2020, 2, 14, 7, 5, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("", text(past, R.id.regidt));
        assertEquals("", text(past, R.id.regitime));
        past.findViewById(R.id.save).performClick();
        // The toast for a missing date, compared as literal text.
        assertEquals("日付を入力してください", ShadowToast.getTextOfLatestToast());

        int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        // 1 January of next year is in the future whatever today is.
        pick(past, nextYear, 0, 1, 0, 0);
        past.findViewById(R.id.save).performClick();
        assertEquals("日付が未来です", ShadowToast.getTextOfLatestToast());

        assertEquals(0, allRecords().size());
        assertFalse(past.isFinishing());
    }
}
