/*
 * Scrolls the dialog's scroll view to its end. onCreate posts it with a 400 ms delay after loading
 * saved content, so the content has been laid out first.
 */
package com.torbedor.iReader.idea;

import android.widget.ScrollView;

class ScrollToBottomTask implements Runnable {

    private final IdeaEditDialog dialog;

    public ScrollToBottomTask(IdeaEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.getScrollLayout().fullScroll(ScrollView.FOCUS_DOWN);
    }
}
