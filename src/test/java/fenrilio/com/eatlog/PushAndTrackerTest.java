/*
 * Tests that a GCM push broadcast reaches GcmBroadcastReceiver, which starts GcmIntentService
 * under a wake lock, and that handling the intent releases that lock for an ordinary message, a
 * send error and deleted messages. push sends the broadcast, checks the recorded service start and
 * the held lock, then runs the service's handler on the test thread. A last test checks that
 * AppApplication.getTracker caches one Tracker per TrackerType.
 */
package fenrilio.com.eatlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.PowerManager;

import com.google.android.gms.analytics.Tracker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

public class PushAndTrackerTest extends AppTestBase {

    /** Delivers a push to the receiver, then runs the service it started; returns the push's wake lock. */
    private static PowerManager.WakeLock push(Intent push) {
        Application app = RuntimeEnvironment.getApplication();
        // GCM's RECEIVE action with the app's package as category is the broadcast that
        // GcmBroadcastReceiver receives here.
        app.sendBroadcast(push.setAction("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName()));
        idle(100);
        // Robolectric records the service start instead of running it, so the service is built by
        // hand below.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
        // The newest wake lock is the one startWakefulService acquired for this push.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        // handleIntent runs the service's work synchronously, and its completeWakefulIntent call
        // releases the lock before push returns.
        Robolectric.buildIntentService(GcmIntentService.class, started).create().handleIntent();
        return lock;
    }

    @Test
    public void pushReachesTheServiceAndItsWakeLockIsReleased() {
        // All extras are strings; page and vibrate carry numbers as text.
        Intent message = new Intent().putExtra("key", "k").putExtra("message", "hello").putExtra("page", "2").putExtra("vibrate", "1");
        assertFalse(push(message).isHeld());
    }

    @Test
    public void sendErrorsAndDeletedMessagesAlsoReleaseTheWakeLock() {
        assertFalse(push(new Intent().putExtra("message_type", "send_error")).isHeld());
        // A page that is not a number still ends with the lock released.
        assertFalse(push(new Intent().putExtra("message_type", "deleted_messages").putExtra("page", "x")).isHeld());
    }

    @Test
    public void getTrackerKeepsOneTrackerPerType() {
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        Tracker appTracker = app.getTracker(TrackerType.APP_TRACKER);
        Tracker global = app.getTracker(TrackerType.GLOBAL_TRACKER);
        Tracker ecommerce = app.getTracker(TrackerType.ECOMMERCE_TRACKER);

        // Asking again returns the same instance, so each type's tracker is made once and kept.
        assertSame(appTracker, app.getTracker(TrackerType.APP_TRACKER));
        assertSame(global, app.getTracker(TrackerType.GLOBAL_TRACKER));
        assertSame(ecommerce, app.getTracker(TrackerType.ECOMMERCE_TRACKER));
        // Different types get different trackers.
        assertNotSame(appTracker, global);
        assertNotSame(global, ecommerce);
    }
}
