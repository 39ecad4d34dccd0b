package fenrilio.com.eatlog.dialog2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/* ******************************************************************************
	 * ボタンイベントリスナ
	 */
	class ReviewPositiveListener implements View.OnClickListener {

		final ReviewDialogFragment owner;

		ReviewPositiveListener(ReviewDialogFragment owner) {
			this.owner = owner;
		}

		/**
		 * end is saved before the store launch, so the prompt stays off even if the launch fails.
		 */
		@Override
		public void onClick(View v) {
			// save as ended
			ReviewDialogFragment.saveEnded(owner.getAppContext(), true);

			// to market
			String storeURL = "market://details?id="
				+ owner.getAppContext().getPackageName();
			Uri uri = Uri.parse(storeURL);

			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			// The market: scheme needs an app that handles it. Without one the prompt still closes.
			try {
				owner.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// no store app
			}

			// dismiss
			owner.dismiss();
		}
	}
