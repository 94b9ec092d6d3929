/*
 * Handles a tap on a reserved book's buy button. When the adapter's presenter still has a view, it
 * opens the item's buy URL through the plugin launcher and stores the item as payItem on the
 * hosting CloudFragment. It then sends a click statistics event describing the page, the tapped
 * book and the reserve tab.
 */
package com.torbedor.iReader.cloud3.ui;

import android.support.v4.util.ArrayMap;
import android.view.View;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.cloud3.vo.reserve.CloudBookItem;
import com.torbedor.iReader.plugin.dync.PluginLauncher;

public class BuyClickListener implements View.OnClickListener {
    public final CloudBookItem item;
    public final CloudBookAdapter adapter;

    public BuyClickListener(CloudBookAdapter adapter, CloudBookItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Without a presenter or its view there is no activity to launch from, so the tap is
        // ignored entirely and no event is sent.
        if (adapter.presenter != null && adapter.presenter.getView() != null) {
            PluginLauncher.launch(adapter.presenter.getView().getActivity(),
                    item.buyUrl, null);
            ((CloudFragment)adapter.presenter.getView()).payItem = item;
            ArrayMap<String, String> map = new ArrayMap<String, String>();
            map.put("page_type", "my_book");
            map.put("page_name", "我的书籍");
            map.put("page_key", "");
            map.put("cli_res_type", "buy");
            map.put("cli_res_name", item.name);
            map.put("cli_res_id", item.id);
            // The position comes from the view tag stored under cloud_item_position; a missing tag
            // is sent as the text "null" by String.valueOf.
            map.put("cli_res_pos", String.valueOf(v.getTag(R.id.cloud_item_position)));
            map.put("block_type", "tab");
            map.put("block_name", "预定");
            map.put("block_id", "");
            map.put("block_pos", "3");
            BEvent.clickEvent(map, true, null);
        }
    }
}
