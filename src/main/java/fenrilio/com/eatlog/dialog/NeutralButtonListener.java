/*
 * Neutral click handler: runs the listener stored under the clicked view's id, then
 * eventListener.onNeutral() if set, and dismisses the dialog when dismissOnClick is true.
 */
package fenrilio.com.eatlog.dialog;

import android.view.View;

class NeutralButtonListener implements View.OnClickListener {
    final ButtonDialogFragment owner;

    NeutralButtonListener(ButtonDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.buttonListeners.get(v.getId()).onClick(v);
        if (owner.eventListener != null) {
            owner.eventListener.onNeutral();
        }
        if (owner.dismissOnClick) {
            owner.dismiss();
        }
    }

}
