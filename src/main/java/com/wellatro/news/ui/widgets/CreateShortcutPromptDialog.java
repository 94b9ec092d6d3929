/*
 * Prompt dialog asking whether to add a shortcut. Title and button text sizes are scaled through
 * FontSizeManager, and the No and Yes views each get their own listener holding this dialog. The
 * back key notifies the optional listener before the dialog closes.
 */
package com.wellatro.news.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import unnamed.ShortcutCancelClickListener;
import unnamed.ShortcutConfirmClickListener;
import unnamed.ShortcutPromptCallback;
import unnamed.FontSizeManager;

public class CreateShortcutPromptDialog extends Dialog {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        if (HipuApplication.getInstance().useOrangeUI) {
            setContentView(R.layout.create_shortcut_prompt_cm);
        } else {
            setContentView(R.layout.create_shortcut_prompt_cm);
        }

        TextView textView1 = (TextView) findViewById(R.id.textTitle);
        // 17 and 13 are passed as base sizes to FontSizeManager.getScaledTextSize rather than
        // being set directly.
        textView1.setTextSize(FontSizeManager.getScaledTextSize(17.0f));
        TextView textView2 = (TextView) findViewById(R.id.textAddButton);
        textView2.setTextSize(FontSizeManager.getScaledTextSize(13.0f));

        TextView btnNo = (TextView) findViewById(R.id.btnNo);
        btnNo.setOnClickListener(new ShortcutCancelClickListener(this));

        TextView btnYes = (TextView) findViewById(R.id.btnYes);
        btnYes.setOnClickListener(new ShortcutConfirmClickListener(this));
	}

    public CreateShortcutPromptDialog(Context context) {
        super(context, R.style.dialog);
    }

    public ShortcutPromptCallback listener;

    @Override
    public void onBackPressed() {
        // The listener is a public field that may be left null, so it is checked before onDismiss
        // is called.
        if (listener != null)
            listener.onDismiss();
        dismiss();
        super.onBackPressed();
    }
}
