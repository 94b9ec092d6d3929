/*
 * Handles taps on a whole row. In editing mode it toggles the item's selection through the adapter
 * and updates the row's check box from the new flag. Otherwise it notifies the selection listener,
 * then, if the presenter and its view exist, opens the item's detail URL and reports a click
 * event.
 */
package com.torbedor.iReader.cloud3.ui;

import android.support.v4.util.ArrayMap;
import android.view.View;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.Platform.Collection.behavior.EventMapData;
import com.torbedor.iReader.cloud3.vo.reserve.CloudBookItem;
import com.torbedor.iReader.plugin.dync.PluginLauncher;
import com.torbedor.iReader.tools.Util;

public class ItemClickListener implements View.OnClickListener {
    public final CloudBookItem item;
    public final CloudBookAdapter2.CloudBookViewHolder holder;
    public final CloudBookAdapter adapter;

    public ItemClickListener(CloudBookAdapter adapter, CloudBookItem item, CloudBookAdapter2.CloudBookViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.editing) {
            adapter.toggleSelect(item);
            // The check box is set straight from the toggled flag, so the row reflects the change
            // without being bound again.
            holder.selectBox.setChecked(item.mSelect);
        } else {
            // The selection listener hears about the tap even when there is no presenter, because
            // this runs before the early return.
            if (adapter.selectionListener != null) {
                adapter.selectionListener.onItemTapped(v);
            }
            if (adapter.presenter == null || adapter.presenter.getView() == null) {
                return;
            }
            PluginLauncher.launch(adapter.presenter.getView().getActivity(), item.detailUrl, null);
            EventMapData data = new EventMapData();
            data.page_type = "my_book";
            data.page_name = "我的书籍";
            data.page_key = "";
            data.cli_res_type = "bk";
            data.cli_res_name = item.name;
            data.cli_res_id = item.id;
            // A missing position tag is sent as the text "null" by String.valueOf.
            data.cli_res_pos = String.valueOf(v.getTag(R.id.cloud_item_position));
            data.block_type = "tab";
            data.block_name = "预定";
            data.block_id = "";
            data.block_pos = "3";
            ArrayMap<String, String> ext = new ArrayMap<String, String>();
            // bk_type is "1" for a book already on shelf and "0" otherwise, separating taps on
            // available books from those still pending.
            ext.put("bk_type", item.onShelf ? "1" : "0");
            data.ext = ext;
            Util.clickEvent(data);
        }
    }
}
