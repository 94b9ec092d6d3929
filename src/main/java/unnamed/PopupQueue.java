/*
 * Keeps one shared queue of popup tasks. enqueue adds a task to pending and shows it at once when
 * nothing is current and canShow allows it. Later, resumeCurrent re-shows the current task or
 * shows the best pending one, and dismiss hides a task and clears current. A shown task stays in
 * pending until dismiss removes it.
 */
package unnamed;

import app.tab.TabConfig;
import com.torbedor.iReader.plugin.GlobalFieldRely;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.globalDialog.PhoneTimeTipDialog;

import com.torbedor.iReader.ui.fragment.MainTabFragment;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 弹窗队列
 *
 */
public class PopupQueue {
    public PopupTask current; // 当前正在显示的弹窗
    public List<PopupTask> pending = new ArrayList<>(); // 待显示的弹窗队列
    /**
     * Only read by isShowing; nothing in this class sets it.
     */
    public boolean showing;
    public static PopupQueue instance = new PopupQueue();

    public static PopupQueue getInstance() {
        return instance;
    }

    /**
     * 尝试显示缓存的弹窗；当前没有显示，将取出最高优先级的弹窗进行展示
     */
    public void resumeCurrent() {
        if (current == null) {
            showNextPending();
        } else if (!current.isShowing()) {
            show(current);
        }
    }

    /**
     * 展示待显示的优先级最高的弹窗
     */
    public void showNextPending() {
        if (pending.size() == 0) {
            return;
        }
        PopupTask task = pickHighestPriority();
        // A picked task that cannot show is dropped from pending rather than retried, and no other
        // task is tried in this call.
        if (task != null && canShow(task)) {
            task.onShow();
            current = task;
        } else if (task != null) {
            pending.remove(task);
        }
    }

    public boolean hasPending() {
        return pending.size() != 0;
    }

    public final boolean canShow(PopupTask task) {
        BaseFragment fragment = task.getFragment();
        // A task without a fragment is removed from pending, so later picks skip it.
        if (fragment == null) {
            if (pending.contains(task)) {
                pending.remove(task);
            }
            return false;
        }
        return !GlobalFieldRely.isShowingGlobalDialog
                && !PhoneTimeTipDialog.isDialogShowing
                && TabConfig.isBookshelfTab()
                && (fragment.getCoverFragmentManager().getTopFragment() instanceof MainTabFragment)
                && task.isReadyToShow();
    }

    public final PopupTask pickHighestPriority() {
        PopupTask max = null;
        for (PopupTask task : pending) {
            if (max == null) {
                max = task;
            } else {
                // A lower priority number wins, and on a tie the earlier task in pending is kept.
                if (task.getPriority() < max.getPriority()) {
                    max = task;
                }
            }
        }
        return max;
    }

    public void dismiss(PopupTask task) {
        if (task == null) {
            return;
        }
        if (pending.contains(task)) {
            pending.remove(task);
        }
        task.onHide();
        current = null;
    }

    /**
     * Shows without checking canShow; resumeCurrent uses this to bring back the current task.
     */
    public void show(PopupTask task) {
        if (task == null) {
            current = null;
            return;
        }
        task.onShow();
        current = task;
    }

    public void enqueue(PopupTask task) {
        if (task == null) {
            return;
        }
        if (!pending.contains(task)) {
            pending.add(task);
        }
        if (current == null && canShow(task)) {
            show(task);
        }
    }

    public boolean isShowing() {
        return current != null || showing;
    }
}
