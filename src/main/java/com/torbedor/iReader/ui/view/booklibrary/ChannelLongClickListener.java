/*
 * Turns a long press on a channel grid item into edit mode and starts dragging that item. The
 * press_edit event is logged only when the grid was not yet in edit mode, so long presses made
 * while already editing are not counted.
 */
package com.torbedor.iReader.ui.view.booklibrary;

import android.view.View;
import android.widget.AdapterView;

import com.torbedor.iReader.Platform.Collection.behavior.EventMapData;
import com.torbedor.iReader.tools.Util;

public class ChannelLongClickListener implements AdapterView.OnItemLongClickListener {

    public final DraggableGridView gridView;

    public ChannelLongClickListener(DraggableGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (!DraggableGridView.isEditMode(this.gridView)) {
            EventMapData map = new EventMapData();
            map.page_type = "all_channel";
            map.cli_res_type = "press_edit";
            Util.clickEvent(map);
        }

        gridView.setEditMode(true);
        // Whether the drag started is returned as whether the long press was consumed.
        return DraggableGridView.startDrag(this.gridView, position);
    }
}
