package com.wellatro.customwidgets.filter.view;

import android.content.Context;
import android.util.AttributeSet;

import com.wellatro.nightmode.widget.YdTextView;

/**
 * Text of a filter bar: the items of a filter row (FilterViewHolder, selected = the chosen value)
 * and the open/close switch of the XiMa and comic category filters. A night-mode aware text view;
 * the selected state is the view's own (setSelected), its colours come from the callers.
 */
public class FilterCheckedTextView extends YdTextView {

    public FilterCheckedTextView(Context context) {
        super(context);
    }

    public FilterCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterCheckedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
