/*
 * Tap prompt for splash ads: a text label plus an image overlay that plays a frame animation taken
 * from the ad_splash_highlight resource array. initView builds an AnimatorSet that plays a 1500 ms
 * sweep over frames 0 to 29, then a 2000 ms pause, and restarts itself on each end until it is
 * cancelled. Detaching from the window cancels it, and nothing restarts it afterwards.
 * setDynamicText shows the given title, or a default string when the title is null or empty.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.ad.R;

public class SplashClickTabView extends ConstraintLayout {

    public ImageView highlightView;

    public TextView clickTabText;

    public AnimatorSet animatorSet;

    /**
     * Time of the last frame change; 0 means no frame shown yet. It limits changes to one per 20
     * ms.
     */
    public long lastUpdateTime;

    /**
     * Set only by the set's cancel callback and never cleared, so a cancelled loop stays stopped.
     */
    public boolean cancelled;

    /**
     * Must hold at least 30 ids because frames run up to index 29; fewer throws
     * ArrayIndexOutOfBoundsException, and missing resources read as 0.
     */
    public int[] highlightResIds;

    public SplashClickTabView(Context context) {
        super(context);
        initView();
    }

    public SplashClickTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SplashClickTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.ad_splash_click_tab, this, true);
        highlightView = (ImageView) findViewById(R.id.splash_highlight);
        clickTabText = (TextView) findViewById(R.id.splash_click_tab);

        animatorSet = new AnimatorSet();

        TypedArray highlightArray = getResources().obtainTypedArray(R.array.ad_splash_highlight);
        highlightResIds = new int[highlightArray.length()];
        for (int i = 0; i < highlightArray.length(); i++) {
            highlightResIds[i] = highlightArray.getResourceId(i, 0);
        }
        // Recycled once the ids are copied, since the TypedArray is not used again.
        highlightArray.recycle();

        // 30 frame indices over 1500 ms, about 50 ms per frame.
        ValueAnimator highlightAnimator = ValueAnimator.ofInt(0, 29);
        highlightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int frame = (Integer) animation.getAnimatedValue();
                // Updates closer than 20 ms to the last shown frame are dropped. With updates
                // every 16 ms, a frame at 0 ms shows, the one at 16 ms is skipped, and the one at
                // 32 ms shows.
                boolean canBeUpdated = lastUpdateTime == 0 || System.currentTimeMillis() - lastUpdateTime > 20;
                if (canBeUpdated) {
                    lastUpdateTime = System.currentTimeMillis();
                    highlightView.setImageResource(highlightResIds[frame]);
                }
            }
        });
        highlightAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The overlay hides after each sweep, so it is gone during the 2000 ms pause; the
                // set's start callback shows it again.
                highlightView.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        highlightAnimator.setDuration(1500);


        // No listener is attached, so this animator only acts as a 2000 ms gap between sweeps.
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0f, 1f);
        alphaAnimator.setDuration(2000);

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                highlightView.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // On cancel, AnimatorSet calls onAnimationCancel before onAnimationEnd, so
                // cancelled is already true here and the loop stops.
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
        animatorSet.playSequentially(highlightAnimator, alphaAnimator);
        // Starts from the constructor, before the view is attached.
        animatorSet.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the loop for good; reattaching does not restart it, because initView runs only from
        // the constructors.
        animatorSet.cancel();
    }

    public void setDynamicText(String title) {
        if (clickTabText != null) {
            // A null or empty title falls back to the default tap text; before inflation the call
            // does nothing.
            clickTabText.setText(TextUtils.isEmpty(title) ? getResources().getString(R.string.ad_click_launch_tip_default_2) : title);
        }
    }
}
