package com.torbedor.iReader.ui.view.widget.titlebar;

import android.content.Context;
import android.view.View;

/**
 * An action on the right of a {@link TitleBar}. The view is made on first use; clicks go to the
 * menu's {@link MenuClickListener}.
 */
public abstract class Menu {

    /** Told when a title-bar menu is clicked. */
    public interface MenuClickListener {
        void onMenuClick(View v);
    }

    protected MenuClickListener mListener;
    private View mMenuView;

    /** Builds the view of this menu. */
    protected abstract View onCreateView(Context context);

    /** The menu's view once the title bar has made it (null before). */
    public View getMenuView() {
        return mMenuView;
    }

    public MenuClickListener getListener() {
        return mListener;
    }

    /** Makes (once) and returns the view, wired to the listener. */
    View createView(Context context) {
        if (mMenuView == null) {
            mMenuView = onCreateView(context);
            mMenuView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onMenuClick(v);
                    }
                }
            });
        }
        return mMenuView;
    }
}
