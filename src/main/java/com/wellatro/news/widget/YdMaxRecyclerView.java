package com.wellatro.news.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.wellatro.nightmode.widget.YdRecyclerView;

/**
 * A night-mode RecyclerView that is as tall as all its items, for lists shown inside a card or a
 * scrolling page (the daily card, topic recommendations) that do not scroll themselves: its height
 * is measured without a limit, so every item is laid out.
 */
public class YdMaxRecyclerView extends YdRecyclerView {

    public YdMaxRecyclerView(Context context) {
        super(context);
    }

    public YdMaxRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public YdMaxRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int expandedSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandedSpec);
    }
}
