/*
 * Neutral button handler that closes the review prompt without setting the end flag, so the count
 * keeps running.
 */
package fenrilio.com.eatlog.dialog2;

import android.view.View;

class ReviewLaterListener implements View.OnClickListener {

		final ReviewDialogFragment owner;

		ReviewLaterListener(ReviewDialogFragment owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(View v) {

			// dismiss
			owner.dismiss();
		}
	}
