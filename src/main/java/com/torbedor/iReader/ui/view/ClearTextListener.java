/*
 * Empties the text field inside the given DeleteEditText when clicked, by setting its text to an
 * empty string.
 */
package com.torbedor.iReader.ui.view;

import android.view.View;

public class ClearTextListener implements View.OnClickListener {
    public final DeleteEditText textField;

    public ClearTextListener(DeleteEditText textField) {
        this.textField = textField;
    }

    @Override
    public void onClick(View v) {
        DeleteEditText.getEditText(textField).setText("");
    }
}
