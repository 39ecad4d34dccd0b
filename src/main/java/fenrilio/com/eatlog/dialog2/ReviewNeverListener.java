package fenrilio.com.eatlog.dialog2;

import android.view.View;

/**
 * Sets end before dismissing, so this prompt is not shown again.
 */
class ReviewNeverListener implements View.OnClickListener {

		final ReviewDialogFragment rv;

		ReviewNeverListener(ReviewDialogFragment rv) {
			this.rv = rv;
		}

		@Override
		public void onClick(View v) {
			// save as ended
			ReviewDialogFragment.saveEnded(rv.getAppContext(), true);

			// dismiss
			rv.dismiss();
		}

	}
