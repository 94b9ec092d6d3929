/*
 * Copies the channel grid's drag state into the channel manager fragment, so the fragment's
 * dragging flag is true exactly while the grid reports a drag.
 */
package com.torbedor.iReader.ui.fragment;

import com.torbedor.iReader.ui.view.booklibrary.DraggableGridView;

public class ChannelManagerDragListener implements DraggableGridView.OnDragStateListener {

    public final ChannelManagerFragment fragment;

    public ChannelManagerDragListener(ChannelManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDragStateChanged(final boolean isDrag) {
        ChannelManagerFragment.setDragging(fragment, isDrag);
    }
}
