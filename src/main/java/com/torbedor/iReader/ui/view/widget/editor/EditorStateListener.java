/*
 * Forwards every toolbar state change reported by the edit text to the matching update method on
 * the editor view, passing the boolean unchanged. SingleStateListener is the variant that forwards
 * only the image-add change.
 */
package com.torbedor.iReader.ui.view.widget.editor;

public class EditorStateListener implements ZyEditText.ToolbarStateListener {

	public final ZyEditorView view;

	public EditorStateListener(ZyEditorView v) {
		view = v;
	}

	@Override
	public void onAmountStateChanged(boolean amount) {
		ZyEditorView.updateAmountState(view, amount);
	}

	@Override
	public void onOrderStateChanged(boolean order) {
		ZyEditorView.updateOrderState(view, order);
	}

	@Override
	public void onImgAddStateChanged(boolean imgAdd) {
		ZyEditorView.updateImgAddState(view, imgAdd);
	}

	@Override
	public void onUnorderStateChanged(boolean unorder) {
		ZyEditorView.updateUnorderState(view, unorder);
	}
}
