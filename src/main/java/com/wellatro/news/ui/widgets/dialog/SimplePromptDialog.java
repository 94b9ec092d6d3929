/*
 * Extends SimpleDialog with a text input whose current content is passed to the click listener.
 * Its Builder reuses the base builder's settings but creates this subclass through createDialog(),
 * where it also sets the initial input text and the PromptClickListener. The base build() then
 * fills in the message, buttons and colors. onCreate() lets the base class inflate the layout and
 * wire the buttons, then finds and shows the input field.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.wellatro.common.R;

/**
 * Simple confirm dialog with an edittext.
 *
 */
public class SimplePromptDialog extends SimpleDialog {
    private EditText inputEdit;

    private String initialText;

    private PromptClickListener listener2;

    public SimplePromptDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run first, because the base onCreate() inflates the layout that holds
        // edit_input and attaches buttonClickListener2 through getButtonClickListener().
        super.onCreate(savedInstanceState);

        inputEdit = (EditText) findViewById(R.id.edit_input);
        // A null or empty initial text leaves the field as the layout provides it.
        if (!TextUtils.isEmpty(initialText)) {
            inputEdit.setText(initialText);
        }
        inputEdit.setVisibility(View.VISIBLE);
    }

    @Override
    protected View.OnClickListener getButtonClickListener() {
        return buttonClickListener2;
    }

    private final View.OnClickListener buttonClickListener2 = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.txv_left_btn) {
                if (listener2 != null) {
                    // The text is read at click time, so it holds what the user typed; the click
                    // does not dismiss the dialog.
                    String text = inputEdit.getText().toString();
                    listener2.onRightClick(SimplePromptDialog.this, text);
                }
            } else if (v.getId() == R.id.txv_right_btn) {
                if (listener2 != null) {
                    String text = inputEdit.getText().toString();
                    listener2.onLeftClick(SimplePromptDialog.this, text);
                }
            }
        }
    };

    public interface PromptClickListener {
        void onLeftClick(Dialog dialog, String text);

        void onRightClick(Dialog dialog, String text);
    }

    public static class Builder extends SimpleDialog.Builder {
        private String text;

        private PromptClickListener listener3;

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setListener(PromptClickListener listener) {
            this.listener3 = listener;
            return this;
        }

        /**
         * Plain ButtonClickListeners are ignored, so only the PromptClickListener, which receives
         * the text, handles clicks.
         */
        @Override
        @Deprecated
        public SimpleDialog.Builder setListener(ButtonClickListener listener) {
            return this;
        }

        @Override
        protected SimplePromptDialog createDialog(Context context) {
            SimplePromptDialog dialog = new SimplePromptDialog(context);
            dialog.initialText = text;
            dialog.listener2 = listener3;
            return dialog;
        }
    }

}
