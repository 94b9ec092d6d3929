package com.torbedor.iReader.account.Login.ui;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * One input row of the reader's login pages (phone number, account, password): an edit field
 * with its hint. The login views hand it to their listeners, which read {@link #getInputText()}.
 */
public class LoginInputLayout extends LinearLayout {

    public EditText editText;

    public LoginInputLayout(Context context, String hint, int inputType) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setHint(hint);
        editText.setInputType(inputType);
        editText.setSingleLine(true);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /** The text typed so far (never null). */
    public Editable getInputText() {
        return editText.getText();
    }

    public EditText getEditText() {
        return editText;
    }

    public void setInputText(String text) {
        editText.setText(text);
    }

    /** A password row hides what is typed. */
    public static LoginInputLayout password(Context context, String hint) {
        return new LoginInputLayout(context, hint, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
}
