/*
 * Negative button handler that sets the review end flag, so shouldShowPrompt stops counting and
 * returns false, and then closes the prompt.
 */
package fenrilio.com.eatlog.dialog2;

import android.view.View;

class ReviewNeverListener implements View.OnClickListener {

		final ReviewDialogFragment owner;

		ReviewNeverListener(ReviewDialogFragment owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(View v) {
			// save as ended
			ReviewDialogFragment.saveEnded(owner.getAppContext(), true);

			// dismiss
			owner.dismiss();
		}

	}
