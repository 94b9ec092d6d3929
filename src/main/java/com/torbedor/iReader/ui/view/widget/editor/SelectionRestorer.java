/*
 * Posted by SpanRemoveListener to put the cursor back at the saved position after the span
 * deletion.
 */
package com.torbedor.iReader.ui.view.widget.editor;

public class SelectionRestorer implements Runnable {

	public final SpanRemoveListener owner;

	public final int position;

	public SelectionRestorer(SpanRemoveListener listener, int sel) {
		owner = listener;
		position = sel;
	}

	@Override
	public void run() {
		owner.editText.setSelection(position);
	}
}
