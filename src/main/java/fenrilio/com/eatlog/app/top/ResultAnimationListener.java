/*
 * When the result panel finishes sliding in, this recounts the stats first and then plays the
 * count-up animation, so the animated number is already updated.
 */
package fenrilio.com.eatlog.app.top;

import android.view.animation.Animation;

class ResultAnimationListener implements Animation.AnimationListener {
    final TopFragment fragment;

    ResultAnimationListener(TopFragment topFragment) {
        this.fragment = topFragment;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        this.fragment.updateMonthStats();
        this.fragment.animateCount();
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
