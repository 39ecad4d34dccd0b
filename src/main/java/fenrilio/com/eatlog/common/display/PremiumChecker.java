package fenrilio.com.eatlog.common.display;

import android.content.Context;

/**
 * The app's purchase check. The app holds no billing, so nothing in it sets the stored flag and
 * every user is not premium; only a test's own call may write the flag.
 */
public class PremiumChecker {

    public static boolean isPremium(Context context) {
        return context.getSharedPreferences("premium", Context.MODE_PRIVATE).getBoolean("premium", false);
    }
}
