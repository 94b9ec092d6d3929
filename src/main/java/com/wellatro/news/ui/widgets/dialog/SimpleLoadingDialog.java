/*
 * Shows the loading_dialog layout in a dialog that the back key can cancel but a touch outside
 * cannot; the caller chooses the theme.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.wellatro.news.common.R;

public class SimpleLoadingDialog extends Dialog {

    public SimpleLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }
}
