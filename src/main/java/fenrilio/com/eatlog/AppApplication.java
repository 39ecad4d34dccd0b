/*
 * Creates Google Analytics trackers lazily, one per TrackerType, and caches them in the trackers
 * map so each later call returns the same instance. Every call resets dry-run mode from the
 * premium check first, so the setting follows the user's current premium state.
 */
package fenrilio.com.eatlog;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;

import fenrilio.com.eatlog.common.display.PremiumChecker;

import java.util.HashMap;

public class AppApplication extends Application {
	/**
	 * The trackers.
	 */
	HashMap<TrackerType, Tracker> trackers = new HashMap<TrackerType, Tracker>();

	public static int instanceCount = 0;

	@Override
	public void onCreate() {
	}

	/**
	 *
	 * トラッカーのインスタンス.
	 *
	 * @param trackerId トラッカーID
	 *
	 * @return トラッカインスタンス
	 */
	public synchronized Tracker getTracker(TrackerType trackerId) {
		GoogleAnalytics instance = GoogleAnalytics.getInstance(this);

		// Dry run keeps hits from being sent. This runs before the cache check, so a change in
		// premium state also affects trackers that already exist.
		if (PremiumChecker.isPremium(getBaseContext())) {
			instance.setDryRun(true);
		} else {
			instance.setDryRun(false);
		}

		if (!trackers.containsKey(trackerId)) {
			instance.getLogger().setLogLevel(Logger.LogLevel.VERBOSE);

			Tracker tracker = null;

			if (trackerId == TrackerType.APP_TRACKER) {
				tracker = instance.newTracker("UA-00000000-0");
			} else if (trackerId == TrackerType.GLOBAL_TRACKER) {
				tracker = instance.newTracker(R.xml.global_tracker);
			} else {
				tracker = instance.newTracker(R.xml.ecommerce_tracker);
			}
			tracker.enableAdvertisingIdCollection(true);
			trackers.put(trackerId, tracker);
		}
		return trackers.get(trackerId);
	}
}
