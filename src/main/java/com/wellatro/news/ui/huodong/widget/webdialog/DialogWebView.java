/*
 * A web view that keeps a reference to the WebDialog hosting it, so code working through the view
 * can close that dialog.
 */
package com.wellatro.news.ui.huodong.widget.webdialog;

import android.content.Context;
import android.util.AttributeSet;

import com.wellatro.news.ui.content.web.YdContentWebView;

public class DialogWebView extends YdContentWebView {

    public WebDialog webDialog;

    public DialogWebView(Context p_context) {
        super(p_context);
    }

    public DialogWebView(Context p_context, AttributeSet p_attrs) {
        super(p_context, p_attrs);
    }

    public DialogWebView(Context p_context, AttributeSet p_attrs, int p_defStyleAttr) {
        super(p_context, p_attrs, p_defStyleAttr);
    }

    /**
     * Does nothing until setWebDialog has run; WebDialog's constructor calls it right after
     * finding this view.
     */
    public void closeDialog() {
        if (webDialog != null) {
            webDialog.dismiss();
        }
    }

    public void setWebDialog(WebDialog webDialog) {
        this.webDialog = webDialog;
    }
}
