/*
 * Wraps a circular image in a frame that can draw a colored ring around it. The field named radius
 * is used as the image's full width and height. The frame measures itself to that size plus one
 * stroke on each side, but only while the outline is on. onDraw strokes a circle that hugs the
 * image's edge, and the ring's transparency is set separately through setOutlineAlpha.
 */
package com.wellatro.news.ui.newslist.cardWidgets.hottracking;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.oppo.news.R;
import com.wellatro.news.image.YdRoundedImageView;

import unnamed.ScreenUtil;

public class OutlinedRoundImageView extends FrameLayout {
    public YdRoundedImageView imageView;

    public int strokeWidth = ScreenUtil.dp(1.5f);
    public int radius = ScreenUtil.dp(20.0f);

    public Paint outlinePaint;
    public boolean needOutline;

    public OutlinedRoundImageView(@NonNull Context context) {
        super(context);
        initView();
    }

    public String getImageUrl() {
        return imageView.getImageUrl();
    }

    public final void initView() {
        imageView = new YdRoundedImageView(getContext());

        // Uses radius as both width and height, so the image's diameter equals this value.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(radius, radius);
        params.gravity = Gravity.CENTER;
        imageView.setLayoutParams(params);
        imageView.setCircular(true);
        setWillNotDraw(false);

        //Add stroke for the image
        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(strokeWidth);
        outlinePaint.setColor(ContextCompat.getColor(getContext(), R.color.red_da3838));
        // Starts fully transparent, so turning the outline on shows nothing until setOutlineAlpha
        // raises the alpha.
        outlinePaint.setAlpha(0);

        addView(imageView);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (needOutline) {
            // With radius 40 px and a 3 px stroke, the frame is 46 px and the circle's radius is
            // 21.5, so the 3 px stroke spans 20 to 23 px from the centre. It sits just outside the
            // image and just inside the frame.
            canvas.drawCircle(getMeasuredWidth() / 2.0f, getMeasuredHeight() / 2.0f,
                    (radius + strokeWidth) / 2.0f, outlinePaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int strokeWidth = this.needOutline ? this.strokeWidth : 0;
        // Replaces the parent's measurement, so this view always takes this exact size whatever
        // the layout offers.
        setMeasuredDimension(radius + strokeWidth * 2, radius + strokeWidth * 2);
    }

    public void setImageAlpha(float alpha) {
        imageView.setAlpha(alpha);
    }

    public void setImageUrl(String url) {
        imageView.setImageUrl(url, 4, false);
    }

    public void setNeedOutline(boolean needOutline) {
        this.needOutline = needOutline;

        // Relayout is needed because measurement depends on needOutline. Redrawing shows or hides
        // the ring.
        requestLayout();
        invalidate();
    }

    public void setOutlineAlpha(float alpha) {
        // Maps alpha from 0 to 1 onto 0 to 255. For example, 0.5 gives 127.
        outlinePaint.setAlpha((int) (255 * alpha));

        invalidate();
    }

    public void setRadius(int radius) {
        // Stores twice the argument, so setRadius(20) gives a 40 px image, and later measuring and
        // drawing use 40.
        this.radius = radius * 2;

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        params.width = radius * 2;
        params.height = radius * 2;
        imageView.setLayoutParams(params);
    }

    public OutlinedRoundImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public OutlinedRoundImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
