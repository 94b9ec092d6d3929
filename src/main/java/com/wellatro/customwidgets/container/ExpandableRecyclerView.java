/*
 * Makes a list nested inside another list as tall as its content: onMeasure discards the height
 * the parent offers and passes a very large AT_MOST limit to the normal measure instead.
 */
package com.wellatro.customwidgets.container;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.wellatro.nightmode.widget.YdRecyclerView;

/**
 * 列表中嵌套列表,撑开使内部列表有真实的高度
 */
public class ExpandableRecyclerView extends YdRecyclerView {

    public ExpandableRecyclerView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Shifting right by two keeps the size inside the bits MeasureSpec reserves for size,
        // below the two mode bits, so the spec stays valid while being effectively unbounded.
        heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, heightSpec);
    }

    public ExpandableRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
