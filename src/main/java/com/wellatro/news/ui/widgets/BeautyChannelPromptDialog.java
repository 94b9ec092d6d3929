/*
 * Prompt dialog built with the dialog style. Its close image and its join button share one
 * BeautyPromptClickListener2. The callback is kept in a private field that is reached through the
 * static getCallback and setCallback, and setCallback returns the value it stored.
 */
package com.wellatro.news.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import unnamed.BeautyPromptCallback;
import unnamed.BeautyPromptClickListener2;

public class BeautyChannelPromptDialog extends Dialog {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        if (HipuApplication.getInstance().useOrangeUI) {
            setContentView(R.layout.dialog_beauty_prompt2);
        } else {
            setContentView(R.layout.dialog_beauty_prompt2);
        }

        // The close image and the join button get the same listener, which was given this dialog
        // when the field was initialized.
        ImageView cancelView = (ImageView) findViewById(R.id.imgViewGo);
        cancelView.setOnClickListener(clickListener);

        Button btnJoin = (Button) findViewById(R.id.btnJoin);
        btnJoin.setOnClickListener(clickListener);
	}

    public BeautyChannelPromptDialog(Context context) {
        super(context, R.style.dialog);
    }

    private BeautyPromptCallback callback;

    public static BeautyPromptCallback getCallback(BeautyChannelPromptDialog dialog) {
        return dialog.callback;
    }

    public static BeautyPromptCallback setCallback(BeautyChannelPromptDialog dialog, BeautyPromptCallback callback) {
        dialog.callback = callback;
        return callback;
	}

    /**
     * Field initializers run during construction, before onCreate, so this listener is already
     * non-null when onCreate attaches it.
     */
    private View.OnClickListener clickListener = new BeautyPromptClickListener2(this);

}
