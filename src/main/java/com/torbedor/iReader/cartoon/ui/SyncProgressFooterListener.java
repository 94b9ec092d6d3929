/*
 * Handles the sync-progress dialog footer. Event 11 opens the reader at the chapter and page
 * parsed from the cloud bookmark, and every other event is ignored.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

public class SyncProgressFooterListener implements IDefaultFooterListener {
    public final SyncProgressDialogTask task;

    public SyncProgressFooterListener(SyncProgressDialogTask task, int[] actv) {
        super();
        this.task = task;
        this.actv = actv;
    }

    public final int[] actv;

    @Override
    public void onEvent(int eventId, Object data) {
        switch (eventId) {
            case 1:
                break;

            case 11:
                // Nothing happens when the activity has no presenter. Otherwise actv[0] is passed
                // to showPage as the chapter and actv[1] as the page.
                if (ActivityCartoon.getPresenter(task.activity) != null) {
                    String id = ActivityCartoon.getPresenter(task.activity).getBookId();
                    int page = actv[1];
                    int chapter = actv[0];
                    ActivityCartoon.showPage(task.activity, 1, chapter, page, 0);
                }
                break;

            default:
                break;
        }
    }

}
