package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;

import com.wellatro.news.common.R;

import unnamed.NightModeManager;

/**
 * Shows a loading dialog whose message can be set before or after it is created. setText() stores
 * the text until onCreate() finds the text view, and after that it writes straight into the view.
 */
public class YdLoadingDialog extends Dialog {
    private CharSequence text;
    private TextView textView;

    public YdLoadingDialog(@NonNull Context context) {
        super(context, R.style.SimpleDialog);
    }

    /**
     * Before onCreate() the view is null, so the text is kept and applied on creation; later calls
     * update the view but not the stored text.
     */
    public void setText(CharSequence text) {
        if (textView != null) {
            textView.setText(text);
        } else {
            this.text = text;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (NightModeManager.getInstance().isNightMode()) {
            setContentView(R.layout.loading_wellatro_dialog_nt);
        } else {
            setContentView(R.layout.loading_wellatro_dialog);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        textView = (TextView) findViewById(R.id.text);
        // This also copes with a layout that has no R.id.text view, and it keeps the layout's own
        // text when nothing was set.
        if (textView != null && !TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

}
