/*
 * Wraps a dialog footer listener for a name-entry dialog: every event first hides the keyboard,
 * event 1 stops there, and event 11 goes to the delegate only with a non-empty trimmed name.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

// 创建文件夹弹框监听
public final class ValidatingFooterListener implements IDefaultFooterListener {

    public final Activity activity;
    public final EditText nameInput;
    public final IDefaultFooterListener delegate;

    public ValidatingFooterListener(Activity activity, EditText nameInput, IDefaultFooterListener delegate) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.delegate = delegate;
    }

    @Override
    public void onEvent(int event, Object parameter) {
        UiUtil.hideVirtualKeyboard(activity, nameInput);
        if (event == 1) {
            return;
        }

        // Events other than 11 reach the delegate with a null parameter; a blank or
        // whitespace-only name shows a toast and the delegate is not called.
        String name = null;
        if (event == 11) {
            name = nameInput.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                APP.showToast(APP.getString(R.string.bksh_folder_name_cant_null));
                return;
            }
        }

        IDefaultFooterListener listener = delegate;
        if (listener != null) {
            listener.onEvent(event, name);
        }
    }
}
