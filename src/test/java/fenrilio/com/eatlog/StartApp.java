/*
 * main runs the single start method through JUnitCore, prints any failure traces to standard error
 * and exits 0 on success or 1 otherwise. start asks the package manager for the launch intent
 * instead of naming a class, so it follows whatever the manifest declares as launcher, then reads
 * the top screen's fields through AppTestBase.text and lists the options menu.
 */
package fenrilio.com.eatlog;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start in its host, Robolectric: launches the manifest's launcher activity with the real
 * AppApplication, lets the main looper run and prints what the top screen shows. Not a test:
 * mvn -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        // Running through JUnitCore lets the @RunWith runner build Robolectric's Android
        // environment before start runs.
        Result result = new JUnitCore().run(Request.method(StartApp.class, "start"));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit code gives the outcome to the caller: 0 when start passed, 1 otherwise.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // Null if the manifest declares no launcher activity; the next line then throws, and JUnit
        // reports that as a failure.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Runs everything already posted to the main looper so the printed fields hold their
        // loaded values.
        shadowOf(Looper.getMainLooper()).idle();

        // Prints the title, then the application and activity class names, which show whether
        // AppApplication is in use.
        System.out.println(activity.getTitle() + " (" + activity.getApplication().getClass().getSimpleName()
                + ", " + activity.getLocalClassName() + ")");
        System.out.println("since the last meal: " + AppTestBase.text(activity, R.id.time) + " " + AppTestBase.text(activity, R.id.word));
        System.out.println("today: " + AppTestBase.text(activity, R.id.bsCount));
        System.out.println("30-day average: " + AppTestBase.text(activity, R.id.bsTerm));
        System.out.println("button: " + AppTestBase.text(activity, R.id.bs));
        // setup has already created the options menu; its items are printed in order.
        Menu menu = shadowOf(activity).getOptionsMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("menu: " + menu.getItem(i).getTitle());
        }
    }
}
