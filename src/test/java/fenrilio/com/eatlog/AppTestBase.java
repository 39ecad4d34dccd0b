/*
 * Gives the test classes shared helpers: start MainActivity, write and read records through a new
 * RecordDao, advance the paused main looper and read a TextView's text. The @Before reset runs
 * before each test body, so the first dao() or startMain() call in a test is what reopens the
 * database.
 */
package fenrilio.com.eatlog;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import fenrilio.com.eatlog.app.MainActivity;
import fenrilio.com.eatlog.db.DatabaseHelper;
import fenrilio.com.eatlog.db.dao.Record;
import fenrilio.com.eatlog.db.dao.RecordDao;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

/**
 * Each test gets a new application; DatabaseHelper's process-wide instance is dropped so that it
 * opens that application's database.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void dropDatabaseInstance() throws Exception {
        // getDeclaredField finds the field by name whatever its access, so renaming it in
        // DatabaseHelper makes every subclass test fail here with NoSuchFieldException.
        Field instance = DatabaseHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is static, so the target object passed is null.
        instance.set(null, null);
    }

    protected static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    protected static RecordDao dao() {
        // Each call wraps a new RecordDao around the helper's current writable database, which
        // after the @Before reset belongs to this test's application.
        return new RecordDao(DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase());
    }

    protected static void insert(long regidt, long updateDate) {
        Record record = new Record();
        // regidt goes into timestamp; the tests pass a day's start from CalendarUtil here and the
        // meal's actual moment in updateDate.
        record.timestamp = regidt;
        record.comment = "";
        record.updateDate = updateDate;
        dao().insert(record);
    }

    protected static ArrayList<Record> allRecords() {
        // findBetween bounds by timestamp and includes both ends, as CalendarTest's same-day query
        // shows, so the full long range returns every stored record.
        return dao().findBetween(Long.MIN_VALUE, Long.MAX_VALUE);
    }

    protected static void idle(long millis) {
        // Runs the main looper's tasks that fall due within the given time, so delayed posts from
        // the app run inside the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
