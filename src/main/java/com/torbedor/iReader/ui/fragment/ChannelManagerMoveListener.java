/*
 * Passes the grid's move state to the channel manager fragment. When an item is moved, it logs a
 * move click event naming the selected channel at the reported position.
 */
package com.torbedor.iReader.ui.fragment;

import com.torbedor.iReader.Platform.Collection.behavior.EventMapData;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.booklibrary.DraggableGridView;

public class ChannelManagerMoveListener implements DraggableGridView.OnItemMoveListener {

    public final ChannelManagerFragment fragment;

    public ChannelManagerMoveListener(ChannelManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMoveStateChanged(final boolean isMove) {
        ChannelManagerFragment.setMoving(fragment, isMove);
    }

    @Override
    public void onItemMoved(final int position) {
        // Any failure, such as a position with no channel, is swallowed, so a logging error never
        // interrupts the move.
        try {
            EventMapData mapData = new EventMapData();
            mapData.page_type = "all_channel";
            mapData.cli_res_type = "move";
            mapData.cli_res_name = ChannelManagerFragment.getSelectedAdapter(fragment).getChannel(position).name;
            Util.clickEvent(mapData);
        } catch (Throwable t) {

        }
    }
}
