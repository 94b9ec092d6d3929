/*
 * Posted by LengthCounterWatcher to run after layout. If the edit text is shorter than the counter
 * height plus the emoticon switch height, that sum becomes its minimum height.
 */
package com.torbedor.iReader.ui.view.widget.editor;

public class MinHeightUpdater implements Runnable {

	public final LengthCounterWatcher owner;

	public MinHeightUpdater(LengthCounterWatcher watcher) {
		owner = watcher;
	}

	@Override
	public void run() {
		int textH = ZyEditorView.getCountView(owner.view).getHeight() + ZyEditorView.getSwitchEmotView(owner.view).getHeight();
		if (ZyEditorView.getEditText(owner.view).getHeight() < textH) {
			ZyEditorView.getEditText(owner.view).setMinHeight(textH);
		}
	}
}
