/*
 * Handles the pop-up's delete entry. It dismisses the pop-up first, then, when the binder has a
 * listener, reports the chapter through onItemStopped.
 */
package com.torbedor.iReader.batch.adapter;

import android.view.View;
import android.widget.PopupWindow;

public class PopupDeleteClickListener implements View.OnClickListener {
	public final ChapterMenuClickListener parent;
	public final PopupWindow window;

	public PopupDeleteClickListener(ChapterMenuClickListener parent, PopupWindow window) {
		this.parent = parent;
		this.window = window;
	}

	@Override
	public void onClick(View view) {
		window.dismiss();
		if (parent.adapter.listener != null) {
			parent.adapter.listener.onItemStopped(parent.bean);
		}
	}
}
