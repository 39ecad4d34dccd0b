package fenrilio.com.eatlog.dialog2;

import android.view.View;

/**
 * Dismisses only. end stays false, so the prompt returns on the 15th call after this one.
 */
class ReviewLaterListener implements View.OnClickListener {

		final ReviewDialogFragment rv;

		ReviewLaterListener(ReviewDialogFragment rv) {
			this.rv = rv;
		}

		@Override
		public void onClick(View v) {

			// dismiss
			rv.dismiss();
		}
	}
