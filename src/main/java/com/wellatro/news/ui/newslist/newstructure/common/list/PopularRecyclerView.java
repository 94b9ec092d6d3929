/*
 * Same news list view as its parent, except that scrollToTop is overridden with an empty body, so
 * calls to it leave the scroll position unchanged.
 */
package com.wellatro.news.ui.newslist.newstructure.common.list;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

public class PopularRecyclerView extends NewsRecyclerViewV2 {
    public PopularRecyclerView(Context context) {
        super(context);
    }

    public PopularRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PopularRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override public void scrollToTop() {

    }
}
