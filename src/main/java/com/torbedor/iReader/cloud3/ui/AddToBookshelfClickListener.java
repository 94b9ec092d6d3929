/*
 * Click listener for an album row's check box in edit mode: each click asks the adapter to flip
 * that album's selection.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;

import com.torbedor.iReader.cloud3.vo.Album;

/**
 * 勾选框的点击监听
 */
public class AddToBookshelfClickListener implements View.OnClickListener {

	public final AlbumAdapter adapter;
	public final Album album;
	
	public AddToBookshelfClickListener(AlbumAdapter adapter, Album album) {
		this.adapter = adapter;
		this.album = album;
	}

	@Override
	public void onClick(View v) {
		adapter.toggleSelect(album);
	}

}
