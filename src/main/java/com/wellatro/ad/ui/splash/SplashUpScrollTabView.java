/*
 * Shows an upward-swipe prompt: it inflates a layout with a tip image and a label, loads frame
 * drawables from a typed array, and plays them with a repeating ValueAnimator. The animator starts
 * when the view is attached and is cancelled on detach, so reattaching runs it again from frame 0.
 * setDynamicText swaps the label text with a default fallback.
 */
package com.wellatro.ad.ui.splash;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.ad.R;

public class SplashUpScrollTabView extends ConstraintLayout {
    public TextView dynamicTextView;
    private ValueAnimator valueAnimator;

    public SplashUpScrollTabView(Context context) {
        super(context);
        initView();
    }

    public SplashUpScrollTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SplashUpScrollTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.ad_splash_up_scroll_tab, this, true);
        final ImageView slideTipView = (ImageView) findViewById(R.id.slide_tip_anim_scroll);
        dynamicTextView = (TextView) findViewById(R.id.tv_dynamic_text);
        TypedArray drawableIds = getResources().obtainTypedArray(R.array.ad_splash_up_scroll);
        final int[] frameIds = new int[drawableIds.length()];
        for (int i = 0; i < drawableIds.length(); i++) {
            // Entries that are not resources become 0.
            frameIds[i] = drawableIds.getResourceId(i, 0);
        }
        drawableIds.recycle();
        // Values 0 to 29 index frameIds directly, so the array needs at least 30 entries.
        valueAnimator = ValueAnimator.ofInt(0, 29);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int index = (int) animation.getAnimatedValue();
                slideTipView.setImageResource(frameIds[index]);
            }
        });
        // Decelerating makes early frames pass quickly and later ones linger within each 1000 ms
        // loop.
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setDuration(1000);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isStarted check avoids restarting a running loop; after a cancel it is false, so a
        // later attach starts it again.
        if (valueAnimator != null && !valueAnimator.isStarted()) {
            valueAnimator.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
    }

    // 动态更新内容
    public void setDynamicText(String dynamicText) {
        if (dynamicTextView != null) {
            // Null or empty text falls back to the default tip string.
            dynamicTextView.setText(TextUtils.isEmpty(dynamicText) ?
                    getContext().getString(R.string.ad_click_launch_tip_default_1) : dynamicText);
        }
    }
}
