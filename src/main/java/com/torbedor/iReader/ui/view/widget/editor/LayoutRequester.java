/*
 * A Runnable that asks the text view for a new layout pass when it runs.
 */
package com.torbedor.iReader.ui.view.widget.editor;

public class LayoutRequester implements Runnable {

	public final ZyTextView view;

	public LayoutRequester(ZyTextView v) {
		view = v;
	}

	@Override
	public void run() {
		view.requestLayout();
	}
}
