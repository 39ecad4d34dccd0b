/*
 * Hosts the past-entry fragment in the shared activity_common layout and hands the launching
 * intent's extras to it as fragment arguments.
 */
package fenrilio.com.eatlog.app.top.past;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import fenrilio.com.eatlog.R;
import fenrilio.com.eatlog.common.BaseActivity;

/**
 * 日付を指定してデータを記録するActivity
 */
public class PastActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_common);
        // Only adds the fragment on first creation, because after recreation the fragment manager
        // restores the existing fragment and replacing it would throw away its state.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment, PastFragment.newInstance(getIntent().getExtras()));
            transaction.commit();
        }
    }
}
