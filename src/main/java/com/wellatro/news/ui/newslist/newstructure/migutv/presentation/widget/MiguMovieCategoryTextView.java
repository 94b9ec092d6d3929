/*
 * A text view that keeps its own selection flag instead of passing it to the view's built-in
 * selected state, and applies that flag only when a theme is set. When selected, it takes its
 * background from a theme attribute; otherwise the background is transparent.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.presentation.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;

import com.oppo.news.R;
import com.wellatro.nightmode.widget.YdTextView;

public class MiguMovieCategoryTextView extends YdTextView {
    public boolean selected;

    public MiguMovieCategoryTextView(Context context) {
        super(context);
    }

    public MiguMovieCategoryTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MiguMovieCategoryTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelected(boolean select) {
        // Only stores the flag and does not call super or redraw, so the background changes only
        // on the next setTheme call.
        this.selected = select;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        super.setTheme(theme);
        if (selected) {
            setBackgroundAttr(R.attr.migu_category_bg);
        } else {
            setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
