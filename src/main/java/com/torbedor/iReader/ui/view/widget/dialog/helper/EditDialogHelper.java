package com.torbedor.iReader.ui.view.widget.dialog.helper;

import android.content.Context;
import android.text.InputFilter;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * Builds the one-line text field that the reader's input dialogs (new folder, rename) show as
 * their content.
 */
public class EditDialogHelper {

    /** A single-line field with the hint and at most maxLength characters (0: no limit). */
    public static EditText getView(Context context, String hint, int maxLength) {
        EditText edit = new EditText(context);
        edit.setSingleLine(true);
        edit.setHint(hint);
        edit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        if (maxLength > 0) {
            edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        return edit;
    }
}
