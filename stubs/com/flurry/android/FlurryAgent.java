// Stand-in for Flurry's FlurryAgent (no served version has onStartSession(Context, String)): a
// session's start and end are logged, not sent.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent {

    public static void onStartSession(Context context, String apiKey) {
        Log.i("FlurryAgent", "session start: " + context.getClass().getName());
    }

    public static void onEndSession(Context context) {
        Log.i("FlurryAgent", "session end: " + context.getClass().getName());
    }
}
