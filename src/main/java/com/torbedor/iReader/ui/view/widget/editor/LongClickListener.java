/*
 * Calls the edit text's click callback on long click unless long click is disabled. Returning the
 * disabled flag consumes the event exactly when long click is disabled.
 */
package com.torbedor.iReader.ui.view.widget.editor;

import android.view.View;

public class LongClickListener implements View.OnLongClickListener {

	public final ZyEditText editText;

	public LongClickListener(ZyEditText view) {
		editText = view;
	}

	@Override
	public boolean onLongClick(View v) {
		if (!ZyEditText.isLongClickDisabled(editText)) {
			if (ZyEditText.getClickCallback(editText) != null) {
				ZyEditText.getClickCallback(editText).onLongClick(v);
			}
		}
		return ZyEditText.isLongClickDisabled(editText);
	}
}
