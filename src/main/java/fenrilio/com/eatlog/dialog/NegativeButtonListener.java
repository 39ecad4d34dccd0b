/*
 * Negative click handler: runs the caller's listener stored under the clicked view's id, then
 * eventListener.onNegative() if set, and finally dismisses the dialog when dismissOnClick is true.
 */
package fenrilio.com.eatlog.dialog;

import android.view.View;

class NegativeButtonListener implements View.OnClickListener {
    final ButtonDialogFragment owner;

    NegativeButtonListener(ButtonDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.buttonListeners.get(v.getId()).onClick(v);
        if (owner.eventListener != null) {
            owner.eventListener.onNegative();
        }
        if (owner.dismissOnClick) {
            owner.dismiss();
        }
    }

}
