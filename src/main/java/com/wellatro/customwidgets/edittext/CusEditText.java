package com.wellatro.customwidgets.edittext;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.KeyEventListener;

/**
 * The search and naming inputs' EditText under the name their layouts use: the widget of
 * com.wellatro.news.ui.widgets.CusEditText (key events offered to a listener before the input
 * method sees them), with that listener named as its callers write it, CusEditText.CusKeyListener.
 */
public class CusEditText extends com.wellatro.news.ui.widgets.CusEditText {

    /** Gets each key event first; returning true consumes it. */
    public interface CusKeyListener extends KeyEventListener {
    }

    public CusEditText(Context context) {
        super(context);
    }

    public CusEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CusEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
