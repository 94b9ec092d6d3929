/*
 * Forwards a normal-mode cloud book row tap to the adapter's selection listener; if none is set,
 * the tap does nothing.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;

/**
 * 转发条目的点击
 */
public class NoteItemClickForwarder implements View.OnClickListener {

	public final NoteAdapter adapter;
	
	public NoteItemClickForwarder(NoteAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (adapter.selectionListener != null) {
			adapter.selectionListener.onItemTapped(v);
		}
	}

}
