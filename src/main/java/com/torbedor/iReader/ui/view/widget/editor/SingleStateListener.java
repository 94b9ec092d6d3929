/*
 * Does the same forwarding as EditorStateListener, but three callbacks are left empty. As a
 * result, the editor view's amount, order and unorder indicators are never updated through this
 * listener.
 */
package com.torbedor.iReader.ui.view.widget.editor;

// 只处理添加图片的状态，其它状态忽略
public class SingleStateListener implements ZyEditText.ToolbarStateListener {

	public final ZyEditorView view;

	public SingleStateListener(ZyEditorView v) {
		view = v;
	}

	@Override
	public void onAmountStateChanged(boolean amount) {

	}

	@Override
	public void onOrderStateChanged(boolean order) {

	}

	@Override
	public void onImgAddStateChanged(boolean imgAdd) {
		ZyEditorView.updateImgAddState(view, imgAdd);
	}

	@Override
	public void onUnorderStateChanged(boolean unorder) {

	}
}
