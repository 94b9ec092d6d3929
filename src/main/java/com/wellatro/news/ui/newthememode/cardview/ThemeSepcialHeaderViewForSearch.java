/*
 * Search-page header that uses its own layout. Its setToggle always passes false for the
 * feedback-forbidden flag to the parent, whatever the caller gave, and returns itself for
 * chaining.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.content.Context;
import android.util.AttributeSet;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newthememode.widget.ThemeSepcialHeaderView;

public class ThemeSepcialHeaderViewForSearch extends ThemeSepcialHeaderView {

    public ThemeSepcialHeaderViewForSearch(Context context) {
        super(context);
    }

    public ThemeSepcialHeaderViewForSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemeSepcialHeaderViewForSearch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_theme_channel_header2;
    }

    @Override
    public ThemeSepcialHeaderView setToggle(boolean newsFeedBackFobidden, ToggleListener listener, Card card) {
        // Overwrites the argument, so the parent always receives false here.
        newsFeedBackFobidden = false;
        super.setToggle(newsFeedBackFobidden, listener, card);
        return this;
    }
}
