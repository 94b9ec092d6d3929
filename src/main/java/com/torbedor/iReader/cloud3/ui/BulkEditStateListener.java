/*
 * Receives selection events from the cloud book adapter. A count change updates the fragment's
 * counters and bulk edit title, a change in emptiness resets the edit adapter and refreshes the
 * current tab if the list became empty, and a tap leaves bulk edit.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;

public class BulkEditStateListener implements CloudBookAdapter2.SelectionListener {
    public final CloudFragment fragment;

    public BulkEditStateListener(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectionCountChanged(int select, int valid) {
        fragment.setSelectedCount(select);
        fragment.setSelectedInShelfCount(valid);
        fragment.updateBulkEditTitle();
    }

    @Override
    public void onListEmptyChanged(boolean empty) {
        fragment.setEditAdapter(fragment.getCloudAdapter());
        if (empty) {
            fragment.refreshTab(fragment.getCurrentTab(), fragment.getCurrentData(), true, empty);
        }
    }

    @Override
    public void onItemTapped(View v) {
        fragment.resetBulkEdit();
    }
}
