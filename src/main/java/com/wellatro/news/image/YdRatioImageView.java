package com.wellatro.news.image;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Network image view with a fixed length-width ratio: with ratio type 0 (the default) the height
 * is the measured width times lengthWidthRatio, with ratio type 1 the width is the measured height
 * divided by it. A ratio of 0 or less measures like a plain image view.
 */
public class YdRatioImageView extends YdNetworkImageView {
    public static final int RATIO_BASE_WIDTH = 0;
    public static final int RATIO_BASE_HEIGHT = 1;

    public float lengthWidthRatio;
    public int ratioType = RATIO_BASE_WIDTH;

    public YdRatioImageView(Context context) {
        super(context);
        init(null, 0);
    }

    public YdRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public YdRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * Sets the starting state: no ratio, width-based. Subclasses override it to set their own.
     */
    public void init(AttributeSet attrs, int defStyle) {
        lengthWidthRatio = 0;
        ratioType = RATIO_BASE_WIDTH;
    }

    public void setLengthWidthRatio(float ratio) {
        if (lengthWidthRatio != ratio) {
            lengthWidthRatio = ratio;
            requestLayout();
        }
    }

    public void setRatioType(int type) {
        if (ratioType != type) {
            ratioType = type;
            requestLayout();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (lengthWidthRatio <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        if (ratioType == RATIO_BASE_HEIGHT) {
            int height = MeasureSpec.getSize(heightMeasureSpec);
            int width = (int) (height / lengthWidthRatio);
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) (width * lengthWidthRatio);
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }
}
