/*
 * Forwards a normal-mode album row tap to the adapter's selection listener; if none is set, the
 * tap does nothing.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;

/**
 * 转发条目的点击
 */
public class AlbumItemClickForwarder implements View.OnClickListener {

	public final AlbumAdapter adapter;
	
	public AlbumItemClickForwarder(AlbumAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (adapter.selectionListener != null) {
			adapter.selectionListener.onItemTapped(v);
		}
	}

}
