// Stand-in for Google Analytics v4's Tracker (not served): a hit is logged with its tracking id and
// screen name instead of being sent, and not at all in dry-run.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final GoogleAnalytics analytics;
    private final Map<String, String> fields = new HashMap<String, String>();

    Tracker(GoogleAnalytics analytics, String trackingId) {
        this.analytics = analytics;
        fields.put("&tid", trackingId);
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        fields.put("&ate", enabled ? "1" : "0");
    }

    public void setScreenName(String screenName) {
        fields.put("&cd", screenName);
    }

    public void send(Map<String, String> hit) {
        if (!analytics.dryRun) {
            Map<String, String> sent = new HashMap<String, String>(fields);
            sent.putAll(hit);
            Log.i("GAv4", sent.toString());
        }
    }
}
