package fenrilio.com.eatlog.app;

import com.google.android.gms.ads.AdListener;

/**
 * The type Ad close listener.
 */
class AdCloseListener extends AdListener {

    /**
     * The Activity.
     */
    final MainActivity activity;

    /**
     * Instantiates a new Ad close listener.
     *
     * @param activity the activity
     */
    AdCloseListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // Dismissing the interstitial completes the exit begun in showInterstitialThenFinish.
        activity.finish();
    }

}
