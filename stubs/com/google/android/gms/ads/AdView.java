// Stand-in for Google Mobile Ads' banner AdView (not served; ads are not rebuilt): a loaded banner
// is a plain grey placeholder.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest request) {
        setBackgroundColor(Color.GRAY);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
