/*
 * A text view that, while marked checked, paints its text in the current theme color whenever a
 * theme is applied.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ThemeManager;

public class MiguCategoryTextView extends YdTextView {
    public boolean checked;

    public MiguCategoryTextView(Context context) {
        super(context);
    }

    public MiguCategoryTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MiguCategoryTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only stores the flag and changes no color; it takes effect on the next setTheme call.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        super.setTheme(theme);
        if (checked) {
            // Runs after super.setTheme so the theme color wins over any text color the parent set
            // during the same call.
            setTextColor(ThemeManager.getInstance().getThemeColor());
        }
    }
}
