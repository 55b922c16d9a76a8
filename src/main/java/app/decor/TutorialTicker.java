/*
 * Shows a TutorialSvgView's paths one per second by reposting itself after each nextPath call;
 * when the index reaches the path count, it disables the view and removes the view's animation
 * runnable.
 */
package app.decor;

import com.jaltevo.fendano.tuya.widget.TutorialSvgView;

public final class TutorialTicker implements Runnable {
    public final TutorialSvgView view;

    @Override
    public void run() {
        if (this.view.currentPathIndex < this.view.paths.size()) {
            this.view.nextPath();
            this.view.handler.postDelayed((Runnable) this, (long) 1000);
            return;
        }
        this.view.enabled = false;
        this.view.handler.removeCallbacks(this.view.animationRunnable);
    }

    public TutorialTicker(TutorialSvgView tutorialSvgView) {
        this.view = tutorialSvgView;
    }
}
