/*
 * Routes a row tap. The selection listener is told of every tap, even one on a view with no tag.
 * The action listener and the adapter's text handling run only when the view's tag holds a
 * CloudBookGroup.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;
import android.widget.TextView;

import com.torbedor.iReader.cloud3.vo.CloudBookGroup;

public class ItemClickListener2 implements View.OnClickListener {

    public final CloudBookAdapter2 adapter;

    public ItemClickListener2(CloudBookAdapter2 c) {
        this.adapter = c;
    }

    @Override
    public void onClick(View v) {

        if( adapter.selectionListener != null ){
            adapter.selectionListener.onItemTapped(v);
        }
        CloudBookGroup book = (CloudBookGroup) v.getTag();
        if (book == null) {
            return;
        }
        if (adapter.actionListener != null) {
            adapter.actionListener.onItemClick(v);
        }
        // The clicked view is cast to TextView, so this listener must only be attached to TextView
        // rows.
        adapter.onTextClick((TextView) v, book);
    }
}
