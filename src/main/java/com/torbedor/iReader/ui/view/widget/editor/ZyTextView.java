package com.torbedor.iReader.ui.view.widget.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows note text in the reader's markup, with sticker pictures.
 */
public class ZyTextView extends TextView {

    public ZyTextView(Context context) {
        super(context);
    }

    public ZyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextFormated(String formatted) {
        setText(ZyEditorHelper.fromHtml(formatted));
        post(new LayoutRequester(this));
    }
}
