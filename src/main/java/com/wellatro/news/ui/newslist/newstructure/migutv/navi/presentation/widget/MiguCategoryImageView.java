/*
 * An image view that, while marked checked, tints its image with the current theme color whenever
 * a theme is applied.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.wellatro.nightmode.widget.YdImageView;

import unnamed.ThemeManager;

public class MiguCategoryImageView extends YdImageView {
    public boolean checked;

    public MiguCategoryImageView(Context context) {
        super(context);
    }

    public MiguCategoryImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MiguCategoryImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only stores the flag and redraws nothing; the tint takes effect on the next setTheme call.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        super.setTheme(theme);
        if (checked) {
            // Runs after super.setTheme so the theme color wins over anything the parent set
            // during the same call.
            setColorFilter(ThemeManager.getInstance().getThemeColor());
        }
    }
}
