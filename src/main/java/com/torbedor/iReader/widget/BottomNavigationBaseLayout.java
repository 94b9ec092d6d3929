package com.torbedor.iReader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Base of the bottom bars of the file and cloud lists (BottomNavigationLayout): a RelativeLayout
 * whose buttons share one click listener. The bar keeps that listener; subclasses hand it on to
 * their buttons.
 */
public class BottomNavigationBaseLayout extends RelativeLayout {

    public View.OnClickListener buttonClickListener;

    public BottomNavigationBaseLayout(Context context) {
        super(context);
    }

    public BottomNavigationBaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The listener of the bar's buttons; they tell themselves apart by their tags. */
    public void setButtonClickListener(View.OnClickListener listener) {
        buttonClickListener = listener;
    }
}
