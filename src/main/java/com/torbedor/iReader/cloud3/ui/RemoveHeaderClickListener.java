/*
 * Dismisses the list header. The reserve_header_show_tag preference is set to true, the header
 * view is removed from the list, and the list adapter is notified so the list redraws.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;

import com.torbedor.iReader.DB.SPHelper;

public class RemoveHeaderClickListener implements View.OnClickListener {
    public final CloudFragment fragment;

    public RemoveHeaderClickListener(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SPHelper.getInstance().setBoolean("reserve_header_show_tag", true);
        fragment.getListView().removeHeaderView(fragment.getHeaderView());
        fragment.getListAdapter().notifyDataSetChanged();
    }
}
