/*
 * Measures an ImageView so that its height follows the original image's aspect ratio at whatever
 * width it is given, or uses the original height unchanged when realHeight is set. setSize stores
 * the original size and requests a new layout. Until both values are positive, the normal
 * ImageView measurement is kept.
 */
package com.wellatro.customwidgets.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 一个保持图片原始比例不变的ImageView，使用之前先调用setSize设置原始图片的大小
 */
@Deprecated
public class KeepScaleImageView extends ImageView {

    public int originalWidth;
    public int originalHeight;

    public boolean realHeight;

    public KeepScaleImageView(Context context) {
        this(context, null);
    }

    public KeepScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Zero or negative sizes, including the defaults before setSize is called, skip the
        // adjustment.
        if (originalHeight <= 0 || originalWidth <= 0) {
            return;
        }

        int width = getMeasuredWidth();
        // Original 200x100 at a measured width of 400 gives 100 * 400 / 200 = 200; multiplying
        // before dividing avoids losing precision to integer division.
        int height =
            realHeight ? originalHeight : originalHeight * width / originalWidth;

        setMeasuredDimension(width, height);
    }

    /**
     * 是否使用图片的真正高度，如果true，则高度为图片原高度，如果false则变换之后
     */
    public void setRealHeight(boolean realHeight) {
        this.realHeight = realHeight;
    }

    /**
     * 设置图片的原始宽高
     *
     * @param width 图片的原始宽度
     * @param height 图片的原始高度
     */
    public void setSize(int width, int height) {
        originalWidth = width;
        originalHeight = height;
        requestLayout();
    }
}
