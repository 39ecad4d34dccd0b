// Stand-in for Google Analytics v4's Logger (not served): Tracker logs every hit, whatever the level.
package com.google.android.gms.analytics;

public class Logger {

    public static class LogLevel {
        public static final int VERBOSE = 0;
    }

    public void setLogLevel(int level) {
    }
}
