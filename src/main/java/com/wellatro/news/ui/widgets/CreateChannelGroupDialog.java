/*
 * Dialog with a text field for naming a channel group. onCreate picks the layout from the UI flag,
 * raises the soft keyboard for the field and attaches a TitleTextWatcher. dismiss hides the
 * keyboard before closing. Keyboard calls go through the context passed to the constructor and do
 * nothing when that context is null.
 */
package com.wellatro.news.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import unnamed.TitleTextWatcher;

public class CreateChannelGroupDialog extends Dialog {

	@Override
	public void dismiss() {
		// The keyboard is hidden first, while the dialog window still holds the field's window
		// token, and only then does super.dismiss remove the window.
		hideKeyboard(editText);
        super.dismiss();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        if (HipuApplication.getInstance().useOrangeUI) {
            setContentView(R.layout.lightweight_dialog_create_channelgroup2);
        } else {
            setContentView(R.layout.dialog_create_channelgroup2);
        }

        TextView textCancel = (TextView) findViewById(R.id.textCancel);
        textCancel.setOnClickListener(clickListener);

        TextView editCreate = (TextView) findViewById(R.id.textCreate);
        editCreate.setOnClickListener(clickListener);

        editText = (CusEditText) findViewById(R.id.editChannelGroup);
		showKeyboard(editText);
		editText.addTextChangedListener(new TitleTextWatcher(this));
	}

	private void showKeyboard(View paramTextView) {
		if (context != null) {
			// The soft input is toggled first and then requested for this field specifically.
			InputMethodManager localInputMethodManager = (InputMethodManager) context.getSystemService("input_method");
			localInputMethodManager.toggleSoftInput(2, 0);
			localInputMethodManager.showSoftInput(paramTextView, 1);
		}
	}

	private void hideKeyboard(View textView) {
		if (textView != null && context != null) {
            ((InputMethodManager) context.getSystemService("input_method")).hideSoftInputFromWindow(textView.getWindowToken(), 0);
        }
	}

	CusEditText editText;

    private Context context;

    protected CreateChannelGroupDialog(Context context) {
        super(context);
        this.context = context;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.textCancel) {
                dismiss();
            }
        }
    };
}
