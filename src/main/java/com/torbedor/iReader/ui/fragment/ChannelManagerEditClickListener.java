/*
 * On each click, switches the channel grid between edit mode and normal mode unless editing is
 * locked, and logs a "done" or "edit" behaviour event for the switch. A click event for the
 * all-channel page is logged on every click, whether editing is locked or not.
 */
package com.torbedor.iReader.ui.fragment;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.EventMapData;
import com.torbedor.iReader.tools.Util;

public class ChannelManagerEditClickListener implements View.OnClickListener {

    public final ChannelManagerFragment fragment;

    public ChannelManagerEditClickListener(ChannelManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        if (!ChannelManagerFragment.isEditLocked(fragment)) {
            boolean isEditMode = ChannelManagerFragment.getGridView(fragment).isEditMode();
            BEvent.event(isEditMode ? "channel-done" : "channel-edit");
            ChannelManagerFragment.getGridView(fragment).setEditMode(!isEditMode);
        }
        EventMapData mapData = new EventMapData();
        mapData.page_type = "all_channel";
        mapData.cli_res_type = "edit";
        Util.clickEvent(mapData);
    }

}
