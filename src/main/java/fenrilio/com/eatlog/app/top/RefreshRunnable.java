/*
 * Runs the delayed recording step: it swaps back the result panel, inserts a record for now, then
 * redraws the elapsed arc.
 */
package fenrilio.com.eatlog.app.top;

class RefreshRunnable implements Runnable {
    final TopFragment fragment;

    RefreshRunnable(TopFragment topFragment) {
        this.fragment = topFragment;
    }

    public void run() {
        this.fragment.showResult();
        this.fragment.recordNow();
        this.fragment.updateElapsedView();
    }
}
