package fenrilio.com.eatlog.common;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import fenrilio.com.eatlog.db.DatabaseHelper;

/**
 * helper starts null and is never assigned here; subclasses set it before use.
 */
public class BaseFragment extends Fragment {

    protected DatabaseHelper helper = null;

    public View rootView = null;

    protected Context getAppContext() {
        return getActivity().getApplicationContext();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

}
