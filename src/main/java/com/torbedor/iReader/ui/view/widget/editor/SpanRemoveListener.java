/*
 * Keeps the edit text's spans in step with their drawables. A changed drawable triggers a span
 * refresh. A removed drawable first has its text range deleted, and then the spans are refreshed.
 */
package com.torbedor.iReader.ui.view.widget.editor;

import unnamed.DrawableHost;

public class SpanRemoveListener implements DrawableHost.DrawableListener {

	public final ZyEditText editText;

	public SpanRemoveListener(ZyEditText view) {
		editText = view;
	}

	@Override
	public void onDrawableChanged(DrawableHost drawable) {
		ZyEditText.refreshSpans(editText);
	}

	@Override
	public void onDrawableRemoved(DrawableHost drawable) {
		// 删除 SPAN 后，光标会改变，在此恢复
		final int start = editText.getEditableText().getSpanStart(drawable);
		final int end = editText.getEditableText().getSpanEnd(drawable);
		editText.getEditableText().delete(start, end);
		ZyEditText.refreshSpans(editText);
		final int sel = editText.getSelectionStart();
		// The cursor position read after the refresh is reapplied later, from the view's message
		// queue.
		editText.post(new SelectionRestorer(this, sel));
	}
}
