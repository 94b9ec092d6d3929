/*
 * Builds a single text field under the label, with a clear button and an OK button. The clear
 * button is visible only while the field has text. OK hands the current text to onConfirm and then
 * hides the soft keyboard. Subclasses supply hint and onConfirm, and may override initialText and
 * inputType.
 */
package com.wellatro.news.test.module;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.oppo.news.R;

import unnamed.KeyboardUtils;

public abstract class SingleEditTextTest extends LabelTest {

    public static final long serialVersionUID = 7_078_035_180_650_493_643L;

    @Override
    public View provideContentViewUnderLabel(Context context, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_single_edit_text_test, parent, false);
        final EditText editText = (EditText) v.findViewById(R.id.edit_text);

        final View clearView = v.findViewById(R.id.clear);
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the text fires afterTextChanged, which then hides this clear button.
                editText.getText().clear();
            }
        });
        final View okView = v.findViewById(R.id.ok);
        // The watcher is registered before the initial text is set. That way setText below already
        // runs afterTextChanged, and the clear button shows when initialText is non-empty.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable)) {
                    clearView.setVisibility(View.GONE);
                } else {
                    clearView.setVisibility(View.VISIBLE);
                }
            }
        });
        // initialText is called twice here. A null or empty value leaves the field untouched.
        if (!TextUtils.isEmpty(initialText())) {
            editText.setText(initialText());
        }
        // The input type is applied after the text is set, and defaults to plain text.
        editText.setInputType(inputType());
        editText.setHint(hint());
        editText.clearFocus();
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The raw text goes to onConfirm untrimmed and unvalidated, so any parsing is up
                // to the subclass.
                onConfirm(view, editText.getText().toString());
                KeyboardUtils.hideSoftInput(editText);
            }
        });

        return v;
    }

    public CharSequence initialText() {
        return "";
    }

    public int inputType() {
        return InputType.TYPE_CLASS_TEXT;
    }

    public abstract String hint();

    public abstract void onConfirm(View view, String input);
}
