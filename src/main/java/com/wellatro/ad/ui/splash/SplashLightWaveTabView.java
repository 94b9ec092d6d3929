/*
 * Plays a looping light sweep over a tap prompt. It inflates a layout with two highlight images
 * and a label, loads frame drawables from a typed array, and drives both images through those
 * frames with two animators run together in one AnimatorSet. The set starts during construction
 * and restarts itself from its end callback until it is cancelled, which happens on detach.
 * setDynamicText swaps the label text, falling back to a default string.
 */
package com.wellatro.ad.ui.splash;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.ad.R;

public class SplashLightWaveTabView extends ConstraintLayout {
    public ImageView highlightView;
    public TextView clickTabView;
    /**
     * Frame drawable ids in array order; an entry that is not a resource becomes 0. Both animators
     * index it with values 0 to 29, so it needs at least 30 entries.
     */
    public int[] highlightResIds;
    public AnimatorSet animatorSet;
    /**
     * Set by the set's cancel callback and never cleared in this class, so after one cancel the
     * sweep does not restart.
     */
    public boolean cancelled;

    public SplashLightWaveTabView(Context context) {
        super(context);
        initView();
    }

    public SplashLightWaveTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SplashLightWaveTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.ad_splash_light_wave_tab, this, true);
        highlightView = (ImageView) findViewById(R.id.splash_highlight);
        final ImageView highlightView2 = (ImageView) findViewById(R.id.splash_highlight2);
        clickTabView = (TextView) findViewById(R.id.splash_click_tab);
        animatorSet = new AnimatorSet();
        TypedArray drawableIds = getResources().obtainTypedArray(R.array.ad_splash_highlight);
        highlightResIds = new int[drawableIds.length()];
        for (int i = 0; i < drawableIds.length(); i++) {
            highlightResIds[i] = drawableIds.getResourceId(i, 0);
        }
        drawableIds.recycle();

        // Steps through frame indices 0 to 29 over 1000 ms after a 200 ms delay; each accepted
        // update swaps the first highlight's image.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 29);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int index = (int) animation.getAnimatedValue();
                // Throttle frame changes to at most one every 20 ms
                boolean frequentUpdate = lastUpdateTime == 0 || System.currentTimeMillis() - lastUpdateTime > 20;
                if (frequentUpdate) {
                    // Example: an update arriving 15 ms after the last accepted one fails the
                    // check and is dropped, so that index is skipped and the previous frame stays
                    // on screen. The second animator has no such throttle.
                    lastUpdateTime = System.currentTimeMillis();
                    highlightView.setImageResource(highlightResIds[index]);
                }
            }
        });
        valueAnimator.setStartDelay(200);
        valueAnimator.setDuration(1000);

        ValueAnimator valueAnimator2 = ValueAnimator.ofInt(0, 29);
        valueAnimator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int index = (int) animation.getAnimatedValue();
                highlightView2.setImageResource(highlightResIds[index]);
            }
        });
        // Starting 600 ms after the first, the second highlight trails it; one pass of the set
        // lasts until the later animator ends at 800 + 1000 = 1800 ms.
        valueAnimator2.setStartDelay(800);
        valueAnimator2.setDuration(1000);

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Only the first highlight is made visible here; highlightView2 keeps its existing
                // visibility.
                highlightView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // AnimatorSet.cancel calls onAnimationCancel before onAnimationEnd, so the flag is
                // already true here and the loop stops instead of restarting.
                if (!cancelled) {
                    animatorSet.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.playTogether(valueAnimator, valueAnimator2);
        // The loop begins at construction, not when the view is attached to a window.
        animatorSet.start();
    }

    /**
     * Time of the last accepted frame swap in the first animator; 0 means none yet, which lets the
     * first update through.
     */
    public long lastUpdateTime;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Stop the highlight animation
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    // 动态更新内容
    public void setDynamicText(String dynamicText) {
        if (clickTabView != null) {
            // Null or empty text falls back to the default tip string.
            clickTabView.setText(TextUtils.isEmpty(dynamicText) ?
                    getContext().getString(R.string.ad_click_launch_tip_default_2) : dynamicText);
        }
    }

}
