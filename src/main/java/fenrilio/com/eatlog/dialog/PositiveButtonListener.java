/*
 * Positive click handler: runs the caller's listener stored under the clicked view's id, then
 * eventListener.onPositive() if set, and finally dismisses the dialog when dismissOnClick is true.
 */
package fenrilio.com.eatlog.dialog;

import android.view.View;

class PositiveButtonListener implements View.OnClickListener {
    final ButtonDialogFragment owner;

    PositiveButtonListener(ButtonDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.buttonListeners.get(v.getId()).onClick(v);
        if (owner.eventListener != null) {
            owner.eventListener.onPositive();
        }
        if (owner.dismissOnClick) {
            owner.dismiss();
        }
    }

}
