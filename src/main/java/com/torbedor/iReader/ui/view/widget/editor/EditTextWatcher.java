/*
 * Relays each text change of a ZyEditText first to that editor's own before-change and on-change
 * handlers, then to its optional TextChangeListener. The listener is looked up on every call, so
 * it may be set or cleared at any time.
 */
package com.torbedor.iReader.ui.view.widget.editor;

import android.text.Editable;
import android.text.TextWatcher;

public class EditTextWatcher implements TextWatcher {

	public final ZyEditText editText;

	public EditTextWatcher(ZyEditText view) {
		editText = view;
	}

	/**
	 * There is no internal handler for this step; the change only goes to the listener.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		if (ZyEditText.getTextChangeListener(editText) != null) {
			ZyEditText.getTextChangeListener(editText).afterTextChanged(s);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		ZyEditText.handleBeforeTextChanged(editText, s, start, count, after);
		if (ZyEditText.getTextChangeListener(editText) != null) {
			ZyEditText.getTextChangeListener(editText).beforeTextChanged(s, start, count, after);
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		ZyEditText.handleOnTextChanged(editText, s, start, before, count);
		if (ZyEditText.getTextChangeListener(editText) != null) {
			ZyEditText.getTextChangeListener(editText).onTextChanged(s, start, before, count);
		}
	}
}
