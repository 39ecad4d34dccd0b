/*
 * Base dialog fragment that gives subclasses the application context through the host activity, so
 * the fragment must be attached to an activity.
 */
package fenrilio.com.eatlog.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {

	public Context getAppContext() {
		return getActivity().getApplicationContext();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
}
