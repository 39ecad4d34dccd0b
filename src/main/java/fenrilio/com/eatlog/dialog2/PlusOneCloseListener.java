/*
 * Close button handler for the +1 prompt that sets its end flag, so shouldShowPrompt returns false
 * while that flag stays set.
 */
package fenrilio.com.eatlog.dialog2;

import android.view.View;

class PlusOneCloseListener implements View.OnClickListener {

	final PlusOneDialogFragment owner;

	PlusOneCloseListener(PlusOneDialogFragment owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		PlusOneDialogFragment.saveEnded(owner.getAppContext(), true);
	}

}
