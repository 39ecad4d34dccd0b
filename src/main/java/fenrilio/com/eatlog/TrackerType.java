package fenrilio.com.eatlog;

/**
 * The enum Tracker type.
 */
public enum TrackerType {

    APP_TRACKER,

    GLOBAL_TRACKER,

    /**
     * getTracker builds this one from ecommerce_tracker, which is also its fallback branch.
     */
    ECOMMERCE_TRACKER,
}
