/*
 * Passes every global layout pass of the observed view tree to the editor view's layout handler,
 * so it runs after each relayout.
 */
package com.torbedor.iReader.ui.view.widget.editor;

import android.view.ViewTreeObserver;

public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	public final ZyEditorView view;

	public GlobalLayoutListener(ZyEditorView v) {
		view = v;
	}

	@Override
	public void onGlobalLayout() {
		ZyEditorView.handleGlobalLayout(view);
	}
}
