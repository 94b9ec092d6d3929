/*
 * An image view that shows a fixed "more pictures" drawable and starts hidden; every constructor
 * runs initView, so card code only has to make it visible.
 */
package com.wellatro.news.ui.newslist.cardWidgets.customwidgets;

import android.content.Context;
import android.util.AttributeSet;

import com.oppo.news.R;
import com.wellatro.nightmode.widget.YdImageView;

/**
 * Multi image tag
 */
public class MultiImageTagView extends YdImageView {

    public MultiImageTagView(Context context) {
        super(context);
        initView();
    }

    public final void initView() {
        setImageResource(R.drawable.list_picture_more);
        setVisibility(GONE);
    }

    public MultiImageTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MultiImageTagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }
}
