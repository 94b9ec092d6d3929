/*
 * Forwards long clicks on the edit text to the editor view, and returns false so they stay
 * unconsumed.
 */
package com.torbedor.iReader.ui.view.widget.editor;

import android.view.View;

public class EditorClickListener implements ZyEditText.ClickCallback {

	public final ZyEditorView view;

	public EditorClickListener(ZyEditorView v) {
		view = v;
	}

	@Override
	public boolean onLongClick(View v) {
		ZyEditorView.handleEditTextLongClick(view);
		return false;
	}
}
