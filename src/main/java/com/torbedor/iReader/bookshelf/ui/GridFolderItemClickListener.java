/*
 * Forwards a tap in the folder grid to onBookClickListener, but only for the currently selected,
 * visible position.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * 书架文件夹网格View点击事件监听
 *
 */
public class GridFolderItemClickListener implements AdapterView.OnItemClickListener {
    public final ViewGridFolder folder;

    public GridFolderItemClickListener(ViewGridFolder folder) {
        this.folder = folder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on any position other than selectedPosition, or beyond the last visible one, are
        // dropped.
        if (folder.selectedPosition != position || folder.selectedPosition > folder.getLastVisiblePosition()) {
            return;
        }
        int firstVisiblePosition = folder.getFirstVisiblePosition();
        if (folder.selectedPosition < firstVisiblePosition) {
            return;
        }
        OnBookClickListener l = folder.onBookClickListener;
        if (l != null) {
            // The tapped view is passed along with the value 1.
            l.onBookClick(view, 1);
        }
    }
}
