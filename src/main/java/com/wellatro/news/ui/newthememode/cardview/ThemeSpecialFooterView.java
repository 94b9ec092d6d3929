/*
 * A footer row with a tip text and a divider. Each constructor inflates card_theme_channel_footer
 * through ListLayoutHelper, finds both children and shows the default tip. setTipText replaces a
 * null or empty title with the default "更多相关内容" text and shows or hides the divider.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;

import unnamed.ListLayoutHelper;

public class ThemeSpecialFooterView extends LinearLayout implements ListLayoutHelper.LayoutInflatedListener {

    public TextView tipView;
    public View divider;

    public ThemeSpecialFooterView(Context context) {
        super(context);
        init(context);
    }

    public ThemeSpecialFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ThemeSpecialFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {

        // Must come before findViewById. Without the inflated children, tipView and divider would
        // be null and setTipText would throw.
        ListLayoutHelper.getInstance().inflateInto(this);
        tipView = (TextView) findViewById(R.id.tip);
        divider = findViewById(R.id.middleDivider);
        setTipText(null, true);
    }

    public void setTipText(String title, boolean showDivider) {
        // A null or empty title falls back to the default tip, so the footer never shows blank
        // text.
        if (TextUtils.isEmpty(title)) {
            title = "更多相关内容";
        }
        tipView.setText(title);
        divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onInflated() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_theme_channel_footer;
    }
}
