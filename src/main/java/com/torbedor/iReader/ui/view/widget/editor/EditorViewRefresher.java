/*
 * A Runnable that calls the editor view's refresh, so a refresh can be posted to run later.
 */
package com.torbedor.iReader.ui.view.widget.editor;

public class EditorViewRefresher implements Runnable {

	public final ZyEditorView view;

	public EditorViewRefresher(ZyEditorView v) {
		view = v;
	}

	@Override
	public void run() {
		ZyEditorView.refresh(view);
	}
}
