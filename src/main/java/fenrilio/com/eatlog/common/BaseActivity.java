/*
 * Base activity that fixes every subclass to portrait, plays a custom close animation on finish
 * for most screens, and reports analytics. onStart sends a Google Analytics screen view named
 * after the activity class and opens a Flurry session, but only for non-premium users. onStop
 * closes that session under the same premium check, so the two stay paired while the premium
 * status stays the same.
 */
package fenrilio.com.eatlog.common;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import fenrilio.com.eatlog.AppApplication;
import fenrilio.com.eatlog.R;
import fenrilio.com.eatlog.TrackerType;
import fenrilio.com.eatlog.app.MainActivity;
import fenrilio.com.eatlog.app.calender.CalendarActivity;
import fenrilio.com.eatlog.app.top.past.PastActivity;
import fenrilio.com.eatlog.common.display.PremiumChecker;

public class BaseActivity extends ActionBarActivity {
	
	protected Context getAppContext(){
		return getApplicationContext();
	};
	
	@Override
	public void finish(){
	    super.finish();
	    // MainActivity, CalendarActivity, PastActivity and their subclasses keep the default
	    // transition; every other activity gets the custom close animation, applied right after
	    // finish().
	    if(!(this instanceof MainActivity) && !(this instanceof CalendarActivity) && !(this instanceof PastActivity)){
	    	overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit); 
	    }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    // This runs before super.onCreate, so each subclass is set to portrait from creation on.
	    setRequestedOrientation(
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * Flurry Analytic
	 */
	@Override
	protected void onStart() {
		super.onStart();
		if(!PremiumChecker.isPremium(getApplicationContext())) {
			FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		}

		// Get tracker.
		Tracker mTracker = ((AppApplication) getApplication()).getTracker(TrackerType.APP_TRACKER);
		// Set screen name.
		mTracker.setScreenName(this.getLocalClassName());

		// Send a screen view.
		mTracker.send(new HitBuilders.AppViewBuilder().build());
	}

	@Override
	protected void onStop() {
		super.onStop();

		if(!PremiumChecker.isPremium(getApplicationContext())) {
			FlurryAgent.onEndSession(this);
		}
	}
}
