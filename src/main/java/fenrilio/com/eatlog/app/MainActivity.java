/*
 * Main screen. It puts TopFragment into R.id.fragment and preloads an interstitial ad unless the
 * user is premium. It also forwards resume, pause and destroy to the AppAdView banner with id
 * R.id.ad. The back key goes through a fixed order: a plus-one prompt, then a review prompt, then
 * popping the fragment back stack, and finally closing the screen behind the interstitial.
 */
package fenrilio.com.eatlog.app;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import fenrilio.com.eatlog.R;
import fenrilio.com.eatlog.app.top.TopFragment;
import fenrilio.com.eatlog.common.BaseActivity;
import fenrilio.com.eatlog.common.display.PremiumChecker;
import fenrilio.com.eatlog.common.view.ad.AppAdView;
import fenrilio.com.eatlog.dialog2.PlusOneDialogFragment;
import fenrilio.com.eatlog.dialog2.ReviewDialogFragment;

public class MainActivity extends BaseActivity {

    /**
     * The Interstitial ad.
     */
    private InterstitialAd interstitialAd;

    /**
     * 戻るキーの処理
     */
    @Override
    public void onBackPressed() {
        // プロンプトを表示するか判定し、必要であれば表示
        if (PlusOneDialogFragment.shouldShowPrompt(this.getAppContext())) {
            // Each back press does only one of these branches. When a prompt dialog opens, the
            // screen stays open and the next press checks the list again.
            PlusOneDialogFragment dialog = PlusOneDialogFragment.newInstance(null);
            dialog.show(getSupportFragmentManager(), "dialog");
        } else if (ReviewDialogFragment.shouldShowPrompt(this.getAppContext())) {
            // レビューダイアログを表示するか判定し、必要であれば表示
            ReviewDialogFragment dialog = ReviewDialogFragment.newInstance(null);
            dialog.show(getSupportFragmentManager(), "dialog");
        } else if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            // 広告を出してから画面を閉じる
            showInterstitialThenFinish();
        } else {
            // The back stack is non-empty here, so this pops a fragment. An empty stack was
            // already sent to the ad-then-finish path above.
            super.onBackPressed();
        }
    }

    /**
     * Shows interstitial then finish.
     */
    private void showInterstitialThenFinish() {
        // The ad is shown only when it exists, has finished loading and the user is not premium.
        // Otherwise the screen closes at once, so back never waits for an ad that is still
        // loading.
        if (interstitialAd != null && interstitialAd.isLoaded() && !PremiumChecker.isPremium(getAppContext())) {
            interstitialAd.show();
            // With the ad showing, the activity stays open. AdCloseListener calls finish() when
            // the user closes the ad.
            interstitialAd.setAdListener(new AdCloseListener(this));
        } else {
            finish();
        }
    }

    /**
     * onCreate.
     * @param savedInstanceState Saved instance state
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Interstitial ad
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        // Premium users never load the ad, so isLoaded() stays false and
        // showInterstitialThenFinish goes straight to finish().
        if (!PremiumChecker.isPremium(this.getAppContext())) {
            interstitialAd.loadAd(adRequest);
        }

        // This runs only on first creation. After recreation the fragment manager restores the
        // fragment that was already there.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment, TopFragment.newInstance(getIntent().getExtras()));
            transaction.commit();
        }
    }

    /**
     * Called when the activity is about to be destroyed.
     */
    @Override
    public void onDestroy() {
        // The banner has to be found in the layout each time. These calls run before the matching
        // super call.
        AppAdView adView = (AppAdView) findViewById(R.id.ad);
        adView.destroy();

        super.onDestroy();
    }

    /**
     * Called when returning to the activity.
     */
    @Override
    protected void onResume() {
        AppAdView adView = (AppAdView) findViewById(R.id.ad);
        adView.resume();

        super.onResume();
    }

    /**
     * Called when the activity is paused.
     */
    @Override
    public void onPause() {
        AppAdView adView = (AppAdView) findViewById(R.id.ad);
        adView.pause();

        super.onPause();
    }
}
