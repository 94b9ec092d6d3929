package com.torbedor.iReader.ui.window;

import android.app.Activity;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torbedor.iReader.ui.fragment.base.BaseFragment;

/**
 * Shows the reader's windows (WindowBase) over one screen, by id: over a fragment's view, or over
 * an activity's content. Back closes the window in front; the menu key closes every window.
 */
public class WindowControl implements IWindowControl {

    private final Activity mActivity;
    private final BaseFragment mFragment;
    private final SparseArray<WindowBase> mWindows = new SparseArray<>();

    public WindowControl(BaseFragment fragment) {
        mFragment = fragment;
        mActivity = fragment.getActivity();
    }

    public WindowControl(Activity activity) {
        mFragment = null;
        mActivity = activity;
    }

    private ViewGroup root() {
        if (mFragment != null && mFragment.getView() instanceof ViewGroup) {
            return (ViewGroup) mFragment.getView();
        }
        return mActivity == null ? null : (ViewGroup) mActivity.findViewById(android.R.id.content);
    }

    @Override
    public void show(int id, WindowBase window) {
        ViewGroup root = root();
        if (window == null || root == null || isShowing(id)) {
            return;
        }
        window.setId(id);
        window.attach(this);
        if (!window.isBuilt()) {
            window.build(0);
        }
        mWindows.put(id, window);
        if (window.getParent() instanceof ViewGroup) {
            ((ViewGroup) window.getParent()).removeView(window);
        }
        root.addView(window, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        window.onEnterAnimation();
        if (window.mListenerWindowStatus != null) {
            window.mListenerWindowStatus.onOpened(id);
        }
    }

    /** Closes the window with this id (its close animation, then it is removed). */
    @Override
    public void dissmiss(int id) {
        WindowBase window = mWindows.get(id);
        if (window == null) {
            return;
        }
        mWindows.remove(id);
        window.onCloseAnimation();
    }

    @Override
    public boolean isShowing(int id) {
        return mWindows.get(id) != null;
    }

    @Override
    public boolean hasShowWindow() {
        return mWindows.size() > 0;
    }

    /** Whether a menu (a window with a title bar) is showing. */
    public boolean hasShowMenu() {
        for (int i = 0; i < mWindows.size(); i++) {
            if (mWindows.valueAt(i) instanceof WindowMenu) {
                return true;
            }
        }
        return false;
    }

    /** The menu toggle closes the menu while one shows. */
    public boolean canCloseMenu() {
        return hasShowMenu();
    }

    /** The menu toggle opens the menu only over no other window. */
    public boolean canOpenMenu() {
        return !hasShowWindow();
    }

    /** Key events while windows show: back closes the front one, menu closes all. */
    public boolean dispathKey(KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_UP || mWindows.size() == 0) {
            return false;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            dissmiss(frontKey());
            return true;
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            while (mWindows.size() > 0) {
                dissmiss(mWindows.keyAt(0));
            }
            return true;
        }
        return false;
    }

    /** The id of the showing window drawn in front (the last one added to the root). */
    private int frontKey() {
        ViewGroup root = root();
        for (int i = root == null ? -1 : root.getChildCount() - 1; i >= 0; i--) {
            if (root.getChildAt(i) instanceof WindowBase) {
                int index = mWindows.indexOfValue((WindowBase) root.getChildAt(i));
                if (index >= 0) {
                    return mWindows.keyAt(index);
                }
            }
        }
        return mWindows.keyAt(mWindows.size() - 1);
    }
}
