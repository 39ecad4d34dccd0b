// Stand-in for nend's banner NendAdView (an ad SDK; not served, and ads are not rebuilt): a loaded
// banner is a plain grey placeholder.
package net.nend.android;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class NendAdView extends View {

    public NendAdView(Context context, int spotId, String apiKey) {
        super(context);
    }

    public void loadAd() {
        setBackgroundColor(Color.GRAY);
    }
}
