/*
 * Puts the caret before the first character of the given field and requests the soft keyboard for
 * it in the given activity.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.app.Activity;
import android.widget.EditText;

import com.torbedor.iReader.tools.UiUtil;

public final class FocusEditTextRunnable implements Runnable {
    public final Activity activity;
    public final EditText editText;

    public FocusEditTextRunnable(EditText editText, Activity activity) {
        this.editText = editText;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.editText.setSelection(0);
        UiUtil.requestVirtualKeyboard(this.activity, this.editText);
    }
}
