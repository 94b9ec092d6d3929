/*
 * Swallows Enter from editor actions while the edit text has Enter disabled; returning true
 * consumes it, and false lets default handling run.
 */
package com.torbedor.iReader.ui.view.widget.editor;

import android.view.KeyEvent;
import android.widget.TextView;

public class EnterKeyListener implements TextView.OnEditorActionListener {

	public final ZyEditText editText;

	public EnterKeyListener(ZyEditText view) {
		editText = view;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// event 可能为空，需要先判断
		if (ZyEditText.isEnterDisabled(editText) && event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			return true;
		}
		return false;
	}
}
