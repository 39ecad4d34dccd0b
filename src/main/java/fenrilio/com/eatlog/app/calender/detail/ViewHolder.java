/*
 * Caches one detail row's three text views, kept as the row's tag.
 */
package fenrilio.com.eatlog.app.calender.detail;

import android.widget.TextView;

class ViewHolder {
    TextView countView;
    TextView deleteView;
    TextView recordView;

    ViewHolder() {
    }
}
