/*
 * Handles the bottom navigation bar's buttons during bulk edit. Tag 2 passes the fragment's
 * selected items to the adapter, tag 3 opens the adapter's delete dialog, and each of the two logs
 * a click event that names the current tab.
 */
package com.torbedor.iReader.cloud3.ui;

import android.support.v4.util.ArrayMap;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

public class BulkEditBarClickListener implements View.OnClickListener {
    public final CloudBookAdapter2 adapter;
    public final BulkEditLongClickListener owner;

    public BulkEditBarClickListener(BulkEditLongClickListener owner, CloudBookAdapter2 adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag is unboxed without a null check, so each button given this listener needs an
        // Integer tag; values other than 2 and 3 do nothing.
        int action = (int) v.getTag();
        if (action == 2) {
            adapter.setItems(owner.fragment.getSelectedItems());
            ArrayMap<String, String> param = new ArrayMap<String, String>();
            param.put("page_type", "my_book");
            param.put("page_name", "我的书籍");
            param.put("page_key", "");
            param.put("cli_res_type", "join_bookshelf");
            param.put("block_type", "tab");
            param.put("block_name", owner.fragment.getPagerAdapter().getPageTitle(owner.fragment.getCurrentTab()).toString());
            param.put("block_id", "");
            // block_pos is one-based: tab index 0 is sent as "1".
            param.put("block_pos", String.valueOf(owner.fragment.getCurrentTab() + 1));
            BEvent.clickEvent(param, true, null);
        } else if (action == 3) {
            adapter.showDeleteDialog();
            ArrayMap<String, String> param = new ArrayMap<String, String>();
            param.put("page_type", "my_book");
            param.put("page_name", "我的书籍");
            param.put("page_key", "");
            param.put("cli_res_type", "delete");
            param.put("block_type", "tab");
            param.put("block_name", owner.fragment.getPagerAdapter().getPageTitle(owner.fragment.getCurrentTab()).toString());
            param.put("block_id", "");
            param.put("block_pos", String.valueOf(owner.fragment.getCurrentTab() + 1));
            BEvent.clickEvent(param, true, null);
        }
    }

}
