/*
 * A Runnable that focuses the editor's edit text and then reapplies the view's current emot state
 * once focus has moved.
 */
package com.torbedor.iReader.ui.view.widget.editor;

public class FocusRequester implements Runnable {

	public final ZyEditorView view;

	public FocusRequester(ZyEditorView v) {
		view = v;
	}

	@Override
	public void run() {
		ZyEditorView.getEditText(view).requestFocus();
		ZyEditorView.applyEmotState(view, ZyEditorView.getEmotState(view));
	}
}
