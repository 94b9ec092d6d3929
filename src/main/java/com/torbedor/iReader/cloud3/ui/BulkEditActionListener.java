/*
 * Handles the top edit bar's buttons during bulk edit, choosing the action from the integer tag of
 * the clicked view.
 */
package com.torbedor.iReader.cloud3.ui;

import android.support.v4.util.ArrayMap;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

public class BulkEditActionListener implements View.OnClickListener {
    public final CloudBookAdapter2 adapter;
    public final BulkEditLongClickListener owner;

    public BulkEditActionListener(BulkEditLongClickListener owner, CloudBookAdapter2 adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // A missing tag becomes -1 and does nothing. Tag 1 toggles between clearing and selecting
        // everything, and tag 2 hands the adapter back to the fragment through setEditAdapter.
        int action = (v.getTag() == null ? -1 : (int) v.getTag());
        if (action == 1) {
            // When the adapter count equals the fragment's total, the selection is cleared.
            // Otherwise everything is selected and a select_all click event is logged with the
            // current tab's title and its one-based position.
            if (adapter.getCount() == owner.fragment.getTotalCount()) {
                adapter.clearSelection();
            } else {
                adapter.selectAll();
                ArrayMap<String, String> param = new ArrayMap<String, String>();
                param.put("page_type", "my_book");
                param.put("page_name", "我的书籍");
                param.put("page_key", "");
                param.put("cli_res_type", "select_all");
                param.put("block_type", "tab");
                param.put("block_name", owner.fragment.getPagerAdapter().getPageTitle(owner.fragment.getCurrentTab()).toString());
                param.put("block_id", "");
                param.put("block_pos", String.valueOf(owner.fragment.getCurrentTab() + 1));
                BEvent.clickEvent(param, true, null);
            }
        } else if (action == 2) {
            owner.fragment.setEditAdapter(adapter);
        }
    }

}
