/*
 * A Runnable that asks the editor's input method manager to show the soft keyboard for its edit
 * text, with no flags.
 */
package com.torbedor.iReader.ui.view.widget.editor;

public class SoftInputShower implements Runnable {

	public final ZyEditorView view;

	public SoftInputShower(ZyEditorView v) {
		view = v;
	}

	@Override
	public void run() {
		ZyEditorView.getInputMethodManager(view).showSoftInput(ZyEditorView.getEditText(view), 0);
	}
}
