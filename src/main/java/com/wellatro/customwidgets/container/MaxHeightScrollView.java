/*
 * Caps a ScrollView's height at maxHeight. The value comes from the maxHeight attribute in the
 * two-argument constructor or from setMaxHeight. onMeasure narrows the incoming height spec before
 * ScrollView measures, so content taller than the cap scrolls inside it.
 */
package com.wellatro.customwidgets.container;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.wellatro.customwidgets.R;

public class MaxHeightScrollView extends ScrollView {


    /**
     * Pixels; 0 or less turns the cap off and leaves the parent's spec untouched.
     */
    public int maxHeight;

    public MaxHeightScrollView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each mode keeps its meaning but gets a smaller size. For example, AT_MOST 800 with a cap
        // of 500 becomes AT_MOST 500, and EXACTLY 300 stays EXACTLY 300.
        if (maxHeight > 0) {
            int height = MeasureSpec.getSize(heightMeasureSpec);
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            switch (mode) {
                case MeasureSpec.AT_MOST:
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(height, maxHeight), MeasureSpec.AT_MOST);
                    break;
                case MeasureSpec.EXACTLY:
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(height, maxHeight), MeasureSpec.EXACTLY);
                    break;
                case MeasureSpec.UNSPECIFIED:
                    // An unbounded parent would let the view grow to its full content height, so
                    // the cap becomes an AT_MOST limit instead.
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
                    break;
                default:
                    break;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Only stores the value; it applies at the next measure pass, and this setter does not trigger
     * one.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.MaxHeightScrollView,
                0, 0
        );

        try {
            // A missing attribute yields 0, which leaves the height uncapped.
            maxHeight = typedArray.getDimensionPixelSize(R.styleable.MaxHeightScrollView_maxHeight, 0);
        } finally {
            typedArray.recycle();
        }
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
