/*
 * Turns a shelf menu tap into a task. The tapped view's tag gives an item id, which picks one of
 * the menu Runnables, and BookShelfFragment.runMenuAction receives that Runnable. Each task keeps
 * this listener to reach the fragment's activity.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

import com.torbedor.iReader.tools.Util;

import unnamed.OnMenuItemClickListener;

public class ShelfItemMenuListener implements OnMenuItemClickListener {

    public final BookShelfFragment fragment;

    public ShelfItemMenuListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMenuItemClick(View view) {
        if (Util.inQuickClick()) {
            return;
        }
        Runnable runnable = null;
        // the view's tag holds the menu item id
        int id = (Integer) view.getTag();
        if (id == 7) {
            runnable = new OpenRecommendBookTask(this);
        } else {
            // Ids other than 7, 10, 13, 14 and 15 leave runnable null, and that null is what
            // runMenuAction gets.
            switch (id) {
                case 15:
                    runnable = new OpenEntranceTask(this);
                    break;
                case 10:
                    runnable = new AddBookTask(this);
                    break;
                case 13:
                    runnable = new FeedbackGroupTask(this);
                    break;
                case 14:
                    runnable = new HelpCenterFeedbackTask(this);
                    break;
            }
        }

        BookShelfFragment.runMenuAction(fragment, runnable);
    }
}
