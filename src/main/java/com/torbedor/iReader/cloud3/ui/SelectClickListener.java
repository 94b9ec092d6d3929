/*
 * Toggles the bound item's selection through the adapter when the row's select box is clicked;
 * bindView attaches this listener only while editing.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;

import com.torbedor.iReader.cloud3.vo.reserve.CloudBookItem;

public class SelectClickListener implements View.OnClickListener {
    public final CloudBookItem item;
    public final CloudBookAdapter adapter;

    public SelectClickListener(CloudBookAdapter adapter, CloudBookItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.toggleSelect(item);
    }
}
