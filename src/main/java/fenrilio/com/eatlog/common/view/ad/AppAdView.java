/*
 * Banner container that, for non-premium users, adds one centered ad view 50 dp tall when it is
 * constructed. It uses a nend ad when the default locale equals Locale.JAPAN and an AdMob banner
 * otherwise, and premium users get an empty layout. pause, resume and destroy forward only to the
 * AdMob view and do nothing when the nend or premium branch left it null.
 */
package fenrilio.com.eatlog.common.view.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import fenrilio.com.eatlog.common.display.DisplayUtils;
import fenrilio.com.eatlog.common.display.PremiumChecker;

import java.util.Locale;

import net.nend.android.NendAdView;

public class AppAdView extends LinearLayout {

    /**
     * Set only in the AdMob branch, so it stays null for premium users and under the Japanese
     * locale; the lifecycle methods test for that.
     */
    private AdView adView;

    public AppAdView(Context context) {
        this(context, null);
    }

    public AppAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);

        if(!PremiumChecker.isPremium(getContext())) {
            // Locale.JAPAN is ja_JP, so equals matches only that exact language and country; plain
            // ja or other regions fall through to AdMob.
            if (Locale.JAPAN.equals(Locale.getDefault())) {
                loadNendAd();
            } else {
                loadAdMobAd();
            }
        }
    }
    private void loadNendAd() {
        NendAdView nendAdView =
                new NendAdView(getContext(), 303163,
                        "YOUR_NEND_API_KEY");

        // The height is fixed at 50 dp converted through DisplayUtils.dpToPx, while the width
        // wraps the ad.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                DisplayUtils.dpToPx(getContext(), 50));

        this.addView(nendAdView, params);

        nendAdView.loadAd();
    }

    private void loadAdMobAd() {
        // Google
        adView = new AdView(getContext());
        // 引数にDevelopers Console
        // で発行された広告ユニットIDを設定
        adView.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
        adView.setAdSize(AdSize.BANNER);

        // This uses the same 50 dp row as the nend branch, which matches the 50 dp height of
        // AdSize.BANNER.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                DisplayUtils.dpToPx(getContext(), 50));
        this.addView(adView, params);

        AdRequest.Builder builder = new AdRequest.Builder();

        // 広告をリクエスト
        AdRequest adRequest = builder.build();

        // 読み込み開始！
        adView.loadAd(adRequest);
    }

    public void pause(){
        if(adView != null) {
            adView.pause();
        }
    }

    public void resume(){
        if(adView != null) {
            adView.resume();
        }
    }

    public void destroy(){
        if(adView != null) {
            adView.destroy();
        }
    }
}
