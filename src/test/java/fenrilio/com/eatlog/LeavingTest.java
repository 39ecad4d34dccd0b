/*
 * Tests leaving MainActivity with back, and the ad and analytics setup that depends on the premium
 * flag and the locale. A back press can bring up the PlusOne prompt, the review prompt or the
 * interstitial ad; the tests steer this by writing the prompts' counts and ended flags through the
 * dialog fragments' static save methods before pressing back. The Flurry and Analytics stubs log
 * instead of sending, so the tests read their output from ShadowLog.
 */
package fenrilio.com.eatlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import fenrilio.com.eatlog.app.MainActivity;
import fenrilio.com.eatlog.common.view.ad.AppAdView;
import fenrilio.com.eatlog.dialog2.PlusOneDialogFragment;
import fenrilio.com.eatlog.dialog2.ReviewDialogFragment;

import net.nend.android.NendAdView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Locale;

public class LeavingTest extends AppTestBase {

    private static Dialog pressBack(MainActivity main) {
        // A full key press, down then up, as a real device delivers it.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(100);
        // Null when back showed no dialog, as in the premium case.
        return ShadowDialog.getLatestDialog();
    }

    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Matches on a substring, so "session" matches both start and end entries.
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void backShowsTheInterstitialAndClosingItFinishes() {
        MainActivity main = startMain();
        // With no prompt due, back shows the interstitial and the activity stays open.
        Dialog ad = pressBack(main);
        assertTrue(ad.isShowing());
        assertFalse(main.isFinishing());

        ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
        idle(100);
        assertTrue(main.isFinishing());
    }

    @Test
    public void eachPromptComesOnItsOwnFifteenthCallUntilEnded() {
        Context context = RuntimeEnvironment.getApplication();
        for (int call = 1; call < 15; call++) {
            // Each of the first fourteen calls returns false while counting toward the prompt.
            assertFalse(PlusOneDialogFragment.shouldShowPrompt(context));
        }
        // After PlusOne calls alone the review count still reads 1, so the two prompts keep their
        // counts apart.
        assertEquals(1, ReviewDialogFragment.loadCount(context));
        // The fifteenth call is due and the one after it is not, so a due check restarts the
        // count.
        assertTrue(PlusOneDialogFragment.shouldShowPrompt(context));
        assertFalse(PlusOneDialogFragment.shouldShowPrompt(context));

        ReviewDialogFragment.saveCount(context, 15);
        ReviewDialogFragment.saveEnded(context, true);
        // An ended prompt is not due, and checking it leaves its count at 15.
        assertFalse(ReviewDialogFragment.shouldShowPrompt(context));
        assertEquals(15, ReviewDialogFragment.loadCount(context));
    }

    @Test
    public void plusOnePromptClosesForGood() {
        MainActivity main = startMain();
        // A count of 15 makes the next check due, so the back press shows the PlusOne prompt
        // instead of the ad.
        PlusOneDialogFragment.saveCount(main, 15);
        Dialog dialog = pressBack(main);

        assertEquals(main.getString(R.string.dialog_googleplusone_title), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertTrue(dialog.findViewById(R.id.plus_one_button).isEnabled());
        // Positive closes the prompt and marks it ended without finishing the activity.
        dialog.findViewById(R.id.positive).performClick();
        idle(100);

        assertFalse(dialog.isShowing());
        assertTrue(PlusOneDialogFragment.isEnded(main));
        assertFalse(main.isFinishing());
    }

    @Test
    public void reviewPromptLaterNeverAndRate() {
        MainActivity main = startMain();
        // With PlusOne ended, the back press can reach the review prompt.
        PlusOneDialogFragment.saveEnded(main, true);

        ReviewDialogFragment.saveCount(main, 15);
        Dialog dialog = pressBack(main);
        // Neutral closes without ending the prompt and sets its count back to 1, so it comes round
        // again later.
        dialog.findViewById(R.id.neutral).performClick();
        assertFalse(ReviewDialogFragment.isEnded(main));
        assertEquals(1, ReviewDialogFragment.loadCount(main));

        ReviewDialogFragment.saveCount(main, 15);
        // Negative ends the prompt.
        pressBack(main).findViewById(R.id.negative).performClick();
        assertTrue(ReviewDialogFragment.isEnded(main));

        ReviewDialogFragment.saveEnded(main, false);
        ReviewDialogFragment.saveCount(main, 15);
        dialog = pressBack(main);
        // Positive ends the prompt and starts a store view for the app's package, leaving the
        // activity open.
        dialog.findViewById(R.id.positive).performClick();
        idle(100);
        assertTrue(ReviewDialogFragment.isEnded(main));
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=fenrilio.com.eatlog", store.getDataString());
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        // With no store app the launch fails, and the prompt still closes.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ReviewDialogFragment.saveEnded(main, false);
        ReviewDialogFragment.saveCount(main, 15);
        dialog = pressBack(main);
        dialog.findViewById(R.id.positive).performClick();
        idle(100);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void premiumUsersGetNoAdsNoFlurryAndDryRunAnalytics() {
        MainActivity main = startMain();
        // For a user who is not premium, in the default locale, the ad slot holds the Google
        // AdView, and Flurry and Analytics log a session start and a MainActivity screen view.
        assertTrue(((AppAdView) main.findViewById(R.id.ad)).getChildAt(0) instanceof AdView);
        assertTrue(logged("FlurryAgent", "session start"));
        assertTrue(logged("GAv4", "&cd=app.MainActivity"));
        ShadowLog.clear();

        // The same preferences file and key PremiumChecker reads; commit writes before the next
        // activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("premium", Context.MODE_PRIVATE).edit().putBoolean("premium", true).commit();
        MainActivity premium = startMain();
        assertEquals(0, ((AppAdView) premium.findViewById(R.id.ad)).getChildCount());
        // "session" matches both start and end entries, so Flurry logged neither.
        assertFalse(logged("FlurryAgent", "session"));
        // The Tracker stub logs nothing in dry-run, so no screen view appears.
        assertFalse(logged("GAv4", "&cd"));
        // A premium user's back shows no dialog and finishes the activity.
        assertNull(pressBack(premium));
        assertTrue(premium.isFinishing());
    }

    @Test
    public void japaneseLocaleGetsTheNendBanner() {
        // The default Locale, not the resource qualifiers, is what selects the Nend banner here.
        Locale.setDefault(Locale.JAPAN);
        assertTrue(((AppAdView) startMain().findViewById(R.id.ad)).getChildAt(0) instanceof NendAdView);
    }
}
