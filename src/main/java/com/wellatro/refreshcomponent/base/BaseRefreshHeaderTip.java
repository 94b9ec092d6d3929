/*
 * Shows a centered text strip drawn over a ripple background and hides it by sliding it up. The
 * strip starts invisible. setRefreshTip sets the text, setDelayHideDuration later posts
 * showRunnable, and setDelayShowDuration posts hideRunnable; both runnables are dropped on detach.
 * With wrapWidth set, the width follows the text, is applied after the first layout if needed, and
 * is centered on the screen's shorter side. The presenter is asked to prepare on resume and
 * whenever pulling starts.
 */
package com.wellatro.refreshcomponent.base;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.refreshlayout.RefreshState;

import unnamed.RippleDrawable;
import unnamed.ScreenUtil;

/**
 * 下拉刷新后的提示条
 */
public class BaseRefreshHeaderTip extends YdTextView implements IBaseRefreshHeaderTipPresenter.HeaderTipView {

    public RippleDrawable tipDrawable;
    public TranslateAnimation tipAnimation;
    public boolean wrapWidth;
    public IBaseRefreshHeaderTipPresenter presenter;

    public BaseRefreshHeaderTip(Context context) {
        super(context);
        initialize(context);
    }

    public BaseRefreshHeaderTip(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public BaseRefreshHeaderTip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    /**
     * Shared by all constructors. It builds the ripple drawable before sizing so later callbacks
     * can use it, and leaves the view invisible until showRunnable runs. The onInit hook runs
     * last, so subclasses see a fully set-up view.
     */
    public final void initialize(Context context) {
        tipDrawable = new RippleDrawable(context, this);

        setGravity(Gravity.CENTER);
        setupWindowSize();
        this.setVisibility(INVISIBLE);
        onInit();
    }

    public void onInit() {

    }

    @Override
    public View getView() {
        return this;
    }


    /**
     * 设置宽高
     */
    public final void setupWindowSize() {
        // Width is the shorter screen side, so the strip fits in both orientations; height is
        // fixed at 34 dp.
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        if (width >= height) {
            width = height;
        }

        height = ScreenUtil.dpToPx(34);
        setWidth(width);
        setHeight(height);
    }

    @Override
    public void setRefreshTip(String str) {
        // Wrapped width is the sum of the glyph widths plus 90 px of fixed padding, so three 20 px
        // glyphs give 150 px. Height is passed as -1, so only the width changes.
        if (wrapWidth && !TextUtils.isEmpty(str)) {
            float[] widths = new float[str.length()];
            getPaint().getTextWidths(str, widths);
            float width = 40 * 2.25f;
            for (float w : widths) {
                width += w;
            }
            setTipViewWidthAndHeight((int) width, -1);
            if (tipDrawable != null) {
                tipDrawable.setOffset(width);
            }
        }

        // Every new tip restarts the ripple animation, hiding the drawable first so it replays
        // from the start.
        if (tipDrawable != null) {
            tipDrawable.setVisible(false, false);
            tipDrawable.startAnimation();
            tipDrawable.invalidateSelf();
            invalidate();
        }
        setText(str == null ? "" : str);

    }

    /**
     * 延迟 duration 后执行隐藏动画
     */
    @Override
    public void setDelayShowDuration(final int duration) {
        // Schedules hideRunnable, replacing any pending one. A zero duration posts it only when
        // the view is hidden, or when its slide is built but not started. A visible view whose
        // slide is not built yet is left alone.
        if (duration == 0) {
            if (this.getVisibility() != VISIBLE) {
                removeCallbacks(hideRunnable);
                postDelayed(hideRunnable, 0);
            } else if (tipAnimation != null && !tipAnimation.hasStarted()) {
                removeCallbacks(hideRunnable);
                postDelayed(hideRunnable, 0);
            }
        } else {
            removeCallbacks(hideRunnable);
            postDelayed(hideRunnable, duration);
        }
    }

    /**
     * 有文本时，延迟 delay 后显示提示框
     */
    @Override
    public void setDelayHideDuration(int delay) {
        // Posts only when text is already set, so setRefreshTip must come first; earlier posts
        // stay queued.
        if (!TextUtils.isEmpty(getText())) {
            postDelayed(showRunnable, delay);
        }
    }

    /**
     * 设置提示框是否可以自适应
     */
    public void setTipViewWrapWidth() {
        wrapWidth = true;
    }

    /**
     * 显示提示框
     */
    public final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            BaseRefreshHeaderTip.this.setVisibility(VISIBLE);
        }
    };
    /**
     * 播放向上平移的隐藏动画
     */
    public final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            if (getVisibility() != VISIBLE) {
                return;
            }
            // The slide is built once, on the first run after a measure, and moves the view up by
            // its full height over 300 ms; that distance stays fixed afterwards.
            if (tipAnimation == null && getMeasuredHeight() != 0) {
                tipAnimation = new TranslateAnimation(0, 0, 0, -getMeasuredHeight());
                setAnimation(tipAnimation);
                tipAnimation.setDuration(300);
                tipAnimation.setInterpolator(new DecelerateInterpolator());
                tipAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Hiding at the end keeps the strip off screen once the translation is no
                        // longer applied.
                        BaseRefreshHeaderTip.this.setVisibility(INVISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }

            if (tipAnimation != null) {
                // Cancel, then start, so a repeated call replays the slide from its beginning.
                tipAnimation.cancel();
                BaseRefreshHeaderTip.this.startAnimation(tipAnimation);
            }
        }
    };

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending show and hide runs are dropped so they cannot touch the view after it leaves the
        // window.
        removeCallbacks(showRunnable);
        removeCallbacks(hideRunnable);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The ripple is painted before the text so the text sits on top.
        if (tipDrawable != null) {
            tipDrawable.draw(canvas);
        }
        super.onDraw(canvas);
    }

    @Override
    public void onResume() {
        presenter.prepare();
    }

    @Override
    public void onRefreshStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (newState == RefreshState.PULLING_TO_REFRESH) {
            presenter.prepare();
        }
    }

    @Override
    public int getDelayShowDurationAfterRefreshComplete() {
        return 300;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        tipDrawable.onSizeChanged(getMeasuredWidth(), getMeasuredHeight());
    }

    public void setPaintAndTextColor(int backgroundColor, int textColor) {
        if (tipDrawable != null) {
            tipDrawable.setColor(backgroundColor, false);
        }
        this.setTextColor(textColor);
    }

    /**
     * Uses one color for both the ripple and the text.
     */
    public void setPaintColor(int color) {
        if (tipDrawable != null) {
            tipDrawable.setColor(color, true);
        }
        this.setTextColor(color);
    }

    public void setPaintRadius(int radius) {
        if (tipDrawable != null) {
            tipDrawable.setCornerRadius(radius);
        }
    }

    @Override
    public void setTipColor(int color) {
        setPaintColor(color);
    }

    public void setPresenter(IBaseRefreshHeaderTipPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 设置宽高，尚未布局时等到布局完成后再设置
     */
    public void setTipViewWidthAndHeight(final int width, final int height) {
        // A width of 0 means no layout has happened yet. In that case the size is applied from a
        // one-shot layout listener that unregisters itself before applying.
        if (getWidth() > 0) {
            applyLayoutSize(width, height);
        } else {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    applyLayoutSize(width, height);
                }
            });
        }
    }

    public final void applyLayoutSize(int width, int height) {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (windowManager == null || windowManager.getDefaultDisplay() == null) {
            return;
        }

        windowManager.getDefaultDisplay().getMetrics(dm);

        // Requires the view to already have layout params; a height of 0 or less leaves the height
        // unchanged. With margin params, the left margin centers the strip on the shorter screen
        // side: 1080 px with a 400 px strip gives 340.
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        layoutParams.width = width;

        if (height > 0) {
            this.setHeight(height);
            layoutParams.height = height;
        }

        //设置居中。
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = (Math.min(dm.widthPixels, dm.heightPixels) - width) / 2;
        }

        this.setLayoutParams(layoutParams);
    }
}
