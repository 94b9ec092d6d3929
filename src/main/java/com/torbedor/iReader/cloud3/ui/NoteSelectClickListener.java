/*
 * Handles a row click in edit mode: it toggles the cloud book's selection in the adapter, then
 * sets the row's check box to match.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;

import com.torbedor.iReader.cloud3.vo.CloudBookInfo;

/**
 * 点击选中
 */
public class NoteSelectClickListener implements View.OnClickListener {
	
	public final NoteAdapter adapter;
	public final CloudBookInfo note;
	public final CloudBookAdapter2.CloudBookViewHolder holder;
	
	public NoteSelectClickListener(NoteAdapter adapter, CloudBookInfo note, CloudBookAdapter2.CloudBookViewHolder holder) {
		this.adapter = adapter;
		this.note = note;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		adapter.toggleSelect(note);
		// A row click does not toggle the check box itself, so the box is synced here from
		// mSelect.
		holder.selectBox.setChecked(note.mSelect);
	}

}
