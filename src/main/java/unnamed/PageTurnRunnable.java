/*
 * Checks whether a DanmuController has items and a ready ZoomImageView, then calls onReady with
 * the controller, or onFailed, on its callback.
 */
package unnamed;

import com.torbedor.iReader.cartoon.view.ZoomImageView;

public class PageTurnRunnable implements Runnable {
    public final DanmuController controller;

    public PageTurnRunnable(DanmuController danmuController) {
        this.controller = danmuController;
    }

    @Override
    public void run() {
        // A null or empty item list or a null view fails the check; the view must be a
        // ZoomImageView for the cast.
        if (DanmuController.getItems(this.controller) == null || DanmuController.getItems(this.controller).size() == 0 || DanmuController.getView(this.controller) == null
                || !((ZoomImageView) DanmuController.getView(this.controller)).isReady()) {
            DanmuController.getCallback(this.controller).onFailed();
        } else {
            DanmuController.getCallback(this.controller).onReady(this.controller);
        }
    }
}
