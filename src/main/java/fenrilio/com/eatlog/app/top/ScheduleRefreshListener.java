package fenrilio.com.eatlog.app.top;

import android.view.animation.Animation;

class ScheduleRefreshListener implements Animation.AnimationListener {
    final TopFragment fragment;

    ScheduleRefreshListener(TopFragment topFragment) {
        this.fragment = topFragment;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // Waits 1.7 s after the loading slide-in before recording; closeLoading cancels this post.
        this.fragment.handler.postDelayed(this.fragment.refreshTask, 1700);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
