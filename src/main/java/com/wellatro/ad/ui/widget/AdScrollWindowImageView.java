/*
 * An image view whose height is a fixed fraction of its width. Unless forbiddenScroll is set, it
 * draws its drawable at full width and natural aspect and shifts it by the view's screen position,
 * so scrolling reveals different parts of a taller image. setStartH sets the screen Y at which the
 * shift begins.
 */
package com.wellatro.ad.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.wellatro.ad.R;

public class AdScrollWindowImageView extends AppCompatImageView {
    public int adHeaderHeight;
    public float lengthWidthRatio = 0.5f;
    public boolean forbiddenScroll;
    /**
     * Reused buffer for getLocationOnScreen; index 1 holds the screen Y.
     */
    public int[] work = new int[2];

    public AdScrollWindowImageView(Context context) {
        this(context, null);
    }

    public AdScrollWindowImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdScrollWindowImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AdScrollWindowImageView, defStyleAttr, 0);
        lengthWidthRatio = a.getFloat(R.styleable.AdScrollWindowImageView_ad_length_width_ratio, 0.5f);
        a.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!forbiddenScroll) {
            getLocationOnScreen(work);
            int y = work[1];
            Drawable drawable = getDrawable();
            float drawableRatio = 1f;
            if (drawable != null && drawable.getIntrinsicWidth() != 0) {
                drawableRatio = 1f * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
            }
            int width = getWidth();
            // The drawable keeps its own aspect, or 1 when it has no intrinsic width, so it can be
            // taller than the view.
            int height = (int) (getWidth() * drawableRatio);
            if (drawable != null) {
                drawable.setBounds(0, 0, width, height);
            }
            // The image shifts only while the view's top is between adHeaderHeight and
            // adHeaderHeight plus the image height; e.g. a header of 100 and y of 300 move the
            // image up 200 px.
            if (y > adHeaderHeight && y < height + adHeaderHeight) {
                canvas.translate(0, -(y - adHeaderHeight));
            }
            super.onDraw(canvas);
            // Requests another draw every frame so the shift follows scrolling.
            invalidate();
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height follows width and lengthWidthRatio whatever the height spec says; e.g. 1080 px
        // wide at 0.5 gives 540.
        int height = (int) (width * lengthWidthRatio);
        setMeasuredDimension(width, height);
    }

    public void setForbiddenScroll(boolean forbiddenScroll) {
        this.forbiddenScroll = forbiddenScroll;
    }

    public void setStartH(int startH) {
        adHeaderHeight = startH;
    }
}
