package unnamed;

import android.view.View;

/**
 * Redraws a progress view on the main thread after its progress changed (OfflineProgressView sets
 * the progress from the download thread).
 */
public class ProgressRefresher implements Runnable {

    public final View view;

    public ProgressRefresher(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.invalidate();
    }
}
