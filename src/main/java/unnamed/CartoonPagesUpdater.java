/*
 * Runnable that calls refreshPage on each CardPageView-typed child of the controller's container
 * and skips other child views. It then passes the container's child count to updateVisiblePages.
 */
package unnamed;

import com.torbedor.iReader.cartoon.view.CartoonPageView;

public class CartoonPagesUpdater implements Runnable {
    public final CartoonPageController owner;

    public CartoonPagesUpdater(CartoonPageController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The container and its child count are fetched again through the static accessor on every
        // pass.
        for (int i = 0; i < CartoonPageController.getContainer(owner).getChildCount(); i++) {
            if (CartoonPageController.getContainer(owner).getChildAt(i) instanceof CartoonPageView) {
                ((CartoonPageView) CartoonPageController.getContainer(owner).getChildAt(i)).refreshPage();
            }
        }
        owner.updateVisiblePages(CartoonPageController.getContainer(owner).getChildCount());
    }
}
