// Stand-in for Google+'s PlusOneButton (not served; sign-in is not rebuilt): a plain "+1" button,
// greyed out until it is initialized with the page's address.
package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class PlusOneButton extends Button {

    public PlusOneButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("+1");
        setEnabled(false);
    }

    public void initialize(String url, int activityRequestCode) {
        setEnabled(true);
    }
}
