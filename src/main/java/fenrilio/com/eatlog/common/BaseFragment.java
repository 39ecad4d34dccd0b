package fenrilio.com.eatlog.common;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import fenrilio.com.eatlog.db.DatabaseHelper;

/**
 * Both helper fields start null and are never assigned here; subclasses set them before use.
 */
public class BaseFragment extends Fragment {

    protected DatabaseHelper helper = null;
    protected DatabaseHelper databaseHelper = null;

    public View rootView = null;

    protected Context getAppContext() {
        return getActivity().getApplicationContext();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

}
