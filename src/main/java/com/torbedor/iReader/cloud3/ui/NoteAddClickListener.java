/*
 * Click listener for a cloud book's check box in edit mode: each click asks the adapter to flip
 * that book's selection.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;

import com.torbedor.iReader.cloud3.vo.CloudBookInfo;

/**
 * 点击反选
 */
public class NoteAddClickListener implements View.OnClickListener{

	public final NoteAdapter adapter;
	public final CloudBookInfo note;
	
	public NoteAddClickListener(NoteAdapter adapter, CloudBookInfo note) {
		this.adapter = adapter;
		this.note = note;
	}

	@Override
	public void onClick(View v) {
		adapter.toggleSelect(note);
	}

}
