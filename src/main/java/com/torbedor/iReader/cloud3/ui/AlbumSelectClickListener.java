/*
 * Handles a row click in edit mode: it toggles the album's selection in the adapter and then sets
 * the row's check box to the new state.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;

import com.torbedor.iReader.cloud3.vo.Album;

/**
 * 点击选中
 */
public class AlbumSelectClickListener implements View.OnClickListener {
	
	public final AlbumAdapter adapter;
	public final Album album;
	public final CloudBookAdapter2.CloudBookViewHolder holder;
	
	public AlbumSelectClickListener(AlbumAdapter adapter, Album album, CloudBookAdapter2.CloudBookViewHolder holder) {
		this.adapter = adapter;
		this.album = album;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		adapter.toggleSelect(album);
		// A row click does not toggle the check box itself, so the box is synced here from
		// mSelect.
		holder.selectBox.setChecked(album.mSelect);
	}

}
