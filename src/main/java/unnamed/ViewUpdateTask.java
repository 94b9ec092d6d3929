/*
 * Runnable that shows the stored items on the owner's presenter view, passing the owner's extra.
 * It does nothing if the presenter or its view is null when it runs.
 */
package unnamed;

import java.util.List;

/**
 * 通知界面更新任务 Runnable
 */
public class ViewUpdateTask implements Runnable {

    public final List items;
    public final PresenterOwner owner;

    public ViewUpdateTask(PresenterOwner owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        if (this.owner.presenter != null && this.owner.presenter.getView() != null) {
            owner.presenter.getView().showItems(null, items, true, this.owner.extra);
        }
    }
}
