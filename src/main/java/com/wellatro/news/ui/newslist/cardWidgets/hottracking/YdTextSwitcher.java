/*
 * A TextSwitcher that takes part in the app's theming. On setTheme it recolors its YdTextView
 * children to gray_a9b1be in night mode and black_222222 otherwise. It reads the mode from
 * NightModePrefs, not from the theme passed in.
 */
package com.wellatro.news.ui.newslist.cardWidgets.hottracking;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.NightModePrefs;
import unnamed.Themeable;

public class YdTextSwitcher extends TextSwitcher implements Themeable {

    public YdTextSwitcher(Context context) {
        super(context);
    }

    public YdTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        for (int index = 0; index < getChildCount(); index++) {
            // Only YdTextView children are recolored. Children of any other type keep their
            // current color.
            if (getChildAt(index) instanceof YdTextView) {
                ((TextView) getChildAt(index)).setTextColor(NightModePrefs.getInstance().isNightMode() ?
                        ContextCompat.getColor(getContext(), R.color.gray_a9b1be) : ContextCompat.getColor(getContext(), R.color.black_222222));
            }
        }
    }

    @Override
    public boolean isAttrStable(long bitmask) {
        return false;
    }
}
