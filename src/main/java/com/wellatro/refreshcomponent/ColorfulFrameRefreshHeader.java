/*
 * Pull-to-refresh header that turns the pull distance into a progress from 0 to 1 and shows a
 * matching frame from a pulling image array. It fades in a hint label, loops a loading frame
 * sequence while refreshing, and fades out when done. A RefreshLayout drives it: onPulling,
 * onRefreshing and onFinishing report the spinner offset, which getPullProgress clamps into
 * progress, and onRefreshStateChanged switches text, visibility and animation on state
 * transitions. initHeader runs from each constructor in a fixed order, because offsets and the
 * pulling frame need the views and image ids found first. A presenter must be set before onResume
 * or a pull begins, since both call presenter.prepare().
 */
package com.wellatro.refreshcomponent;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.refreshcomponent.base.IColorfulRefreshHeaderPresenter;
import com.wellatro.refreshlayout.HeaderType;
import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.refreshlayout.RefreshState;

import unnamed.NightModePrefs;
import unnamed.ScreenUtil;

public class ColorfulFrameRefreshHeader extends YdFrameLayout implements IColorfulRefreshHeaderPresenter.ColorfulHeaderView {
    /**
     * Percent of pull progress below which the hint label stays fully transparent.
     */
    private static final int TEXT_APPEARED_PROGRESS_THRESHOLD = 40;
    /**
     * Resource ids copied from the pulling image array; index 0 is shown at zero progress and the
     * last index at full progress.
     */
    public int[] pullingImageIds;
    public FrameAnimationView loadingView;
    public YdTextView loadingText;
    public IColorfulRefreshHeaderPresenter presenter;
    /**
     * Spinner offset in pixels where progress starts rising from 0.
     */
    public int pullStartOffset;
    /**
     * Offset in pixels where progress reaches 1; it is also reported as the refresh trigger
     * position.
     */
    public int triggerOffset;
    /**
     * Set when a pull starts from NONE, and cleared only by requestLayoutIfNeeded on the devices
     * it targets, so on other devices it stays true.
     */
    public boolean needsRelayout;

    public ColorfulFrameRefreshHeader(Context context) {
        super(context);
        initHeader(context);
    }

    public ColorfulFrameRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initHeader(context);
    }

    public ColorfulFrameRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHeader(context);
    }

    /**
     * True on API 23 and later; below that the header shows a static image instead of stepping
     * through pulling frames.
     */
    public static boolean supportsFrameAnimation() {
        return FrameAnimationView.isMarshmallowOrLater();
    }

    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.refresh_layout_frame_refresh_header, this, true);
    }

    /**
     * initPresenter comes last and is a hook. It is empty here, so a direct instance has no
     * presenter until setPresenter is called, while subclasses may bind one during construction.
     */
    public final void initHeader(Context context) {
        initView(context);
        initViews();
        initOffsets();
        showPullingFrame();
        initPresenter();
    }

    public void initPresenter() {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onResume() {
        presenter.prepare();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }

    /**
     * A header hidden by the end-of-refresh fade is made visible again, and its static frame is
     * restored, before the frame for the current progress is drawn.
     */
    @Override
    public void onPulling(int headerSpinner, int refreshTriggerPosition) {
        if (loadingView.getVisibility() != View.VISIBLE) {
            loadingView.setVisibility(VISIBLE);
            showPullingFrame();
        }
        float progress = getPullProgress(headerSpinner);
        updateFrame(progress);
    }

    @Override
    public void onReleasing(int headerSpinner, int refreshTriggerPosition) {
    }

    /**
     * Besides drawing the frame, also updates the hint text and may issue the pending relayout.
     */
    @Override
    public void onRefreshing(int headerSpinner, int refreshingPosition) {
        float progress = getPullProgress(headerSpinner);
        updateFrame(progress);
        updateHintText(progress);
        requestLayoutIfNeeded();
    }

    @Override
    public void onFinishing(int headerSpinner, int refreshCompletePosition) {
        float progress = getPullProgress(headerSpinner);
        updateFrame(progress);
    }

    /**
     * In night mode the given color is ignored in favour of a fixed gray resource.
     */
    @Override
    public void setHeaderColor(int color) {
        if (NightModePrefs.getInstance().isNightMode()) {
            loadingView.setColorFilter(getResources().getColor(R.color.gray_888888));
        } else {
            loadingView.setColorFilter(color);
        }
    }

    @Override
    public int getExposeHeight() {
        return 0;
    }

    @Override
    public HeaderType getHeaderType() {
        return HeaderType.BOTH_TRANSLATE;
    }

    @Override
    public int getRefreshCompletePosition() {
        return ScreenUtil.dpToPx(34.0f);
    }

    @Override
    public int getRefreshingPosition() {
        // Uses the header's current laid-out height, so the refreshing position follows whatever
        // the last layout pass produced.
        return this.getHeight();
    }

    @Override
    public int getRefreshTriggerPosition() {
        return triggerOffset;
    }

    @Override
    public int getTwoLevelTriggerPosition() {
        return 0;
    }

    @Override
    public int getStayDurationAfterRefreshComplete() {
        // Stay time in milliseconds that is reported to the layout after a refresh completes.
        return 2000;
    }

    /**
     * REFRESHING shows the loader at full opacity with fixed text and starts the loop.
     * REFRESH_FINISH clears the text, stops the loop and fades the loader. PULLING_TO_REFRESH
     * reshows the loader, prepares the presenter and resets the static frame. Other states leave
     * the header unchanged.
     */
    @Override
    public void onRefreshStateChanged(RefreshLayout refreshLayout, RefreshState previousState, RefreshState newState) {
        if (newState == RefreshState.REFRESHING) {
            loadingView.setVisibility(View.VISIBLE);
            loadingText.setAlpha(1);
            loadingText.setText("刷新中");
            loadingView.start();
        } else if (newState == RefreshState.REFRESH_FINISH) {
            loadingText.setText("");
            loadingView.stop();
            fadeOutLoading();
        } else if (newState == RefreshState.PULLING_TO_REFRESH) {
            loadingView.setVisibility(VISIBLE);
            presenter.prepare();
            showPullingFrame();
            if (previousState == RefreshState.NONE) {
                needsRelayout = true;
            }
        }
    }

    @Override
    public View createHeaderView(ViewGroup parent) {
        return this;
    }

    @Override
    public void attachTo(RefreshLayout refreshLayout) {
    }

    /**
     * Only a match on one device brand, or API 19 and lower, triggers the layout request; on other
     * devices needsRelayout stays set and nothing happens.
     */
    public final void requestLayoutIfNeeded() {
        if (needsRelayout) {
            if ("vivo".equalsIgnoreCase(Build.BRAND)
                    || Build.VERSION.SDK_INT <= 19) {
                requestLayout();
                needsRelayout = false;
            }
        }
    }

    /**
     * Fades from opaque to transparent over 300 ms. At the end the view is set to INVISIBLE rather
     * than GONE, so the header keeps its space, and onPulling later restores VISIBLE.
     */
    public final void fadeOutLoading() {
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                loadingView.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        loadingView.startAnimation(animation);
    }

    /**
     * Linear map clamped to [0, 1]. At one pixel per dp (offsets 23 and 66), spinner 45 gives (45
     * - 23) / 43 ≈ 0.51. Spinner 10 gives a negative value clamped to 0, and spinner 80 gives a
     * value above 1 clamped to 1.
     */
    public final float getPullProgress(int headerSpinner) {
        float result = (headerSpinner - pullStartOffset) / ((float) triggerOffset - pullStartOffset);
        if (result <= 0) {
            result = 0;
        }

        if (result >= 1) {
            result = 1;
        }
        return result;
    }

    /**
     * Alpha stays 0 up to progress 0.4 and then rises linearly to 1; for example, progress 0.7
     * gives (0.7 - 0.4) / 0.6 = 0.5. One text is shown below full progress and another at exactly
     * 1, which the clamping in getPullProgress makes reachable.
     */
    public final void updateHintText(float progress) {
        float alpha = 0f;
        if (progress > TEXT_APPEARED_PROGRESS_THRESHOLD / 100f) {
            alpha = (progress - TEXT_APPEARED_PROGRESS_THRESHOLD / 100f) / (1f - TEXT_APPEARED_PROGRESS_THRESHOLD / 100f) * 1f;
        }
        loadingText.setAlpha(alpha);

        if (progress < 1.f) {
            loadingText.setText("下拉刷新");
        } else if (progress == 1.f) {
            loadingText.setText("松手刷新");
        }
    }

    /**
     * Truncates (length - 1) × progress to pick the frame. With 20 frames and progress 0.51, 19 ×
     * 0.51 = 9.69 gives index 9, and progress 1 gives the last index, 19. Before API 23 the image
     * is left unchanged.
     */
    public final void updateFrame(float progress) {
        if (supportsFrameAnimation()) {
            int index = (int) ((pullingImageIds.length - 1) * progress);
            loadingView.setImageResource(pullingImageIds[index]);
        }
    }

    /**
     * Computed in pixels from density-independent values, so both thresholds scale with screen
     * density.
     */
    public void initOffsets() {
        pullStartOffset = ScreenUtil.dpToPx(23.0f);
        triggerOffset = ScreenUtil.dpToPx(66.0f);
    }

    /**
     * Ids are copied out before recycle() because a recycled TypedArray must not be read again,
     * and an entry that is not a resource becomes id 0. The loading array is handed to the loading
     * view, which copies its ids too, before that array is recycled.
     */
    public void initViews() {
        loadingView = findViewById(R.id.loading_view);
        loadingText = findViewById(R.id.loading_text);
        TypedArray pullingImages = getPullingDrawables();
        pullingImageIds = new int[pullingImages.length()];
        for (int i = 0; i < pullingImages.length(); i++) {
            this.pullingImageIds[i] = pullingImages.getResourceId(i, 0);
        }
        pullingImages.recycle();
        TypedArray loadingImages = getLoadingDrawables();
        loadingView.setLoadingImageResources(loadingImages);
        loadingImages.recycle();
    }

    /**
     * Needed only before API 23, where updateFrame does nothing; the last pulling frame is then
     * used as the single fixed image. The null and length checks guard against an empty array
     * coming out of initViews.
     */
    public final void showPullingFrame() {
        if (!supportsFrameAnimation()
                && pullingImageIds != null
                && pullingImageIds.length > 0) {
            loadingView.setImageResource(pullingImageIds[pullingImageIds.length - 1]);
        }
    }

    /**
     * Overridable so subclasses can supply other image arrays; getPullingDrawables works the same
     * way.
     */
    public TypedArray getLoadingDrawables() {
        return getResources().obtainTypedArray(R.array.refresh_refreshing_image);
    }

    public TypedArray getPullingDrawables() {
        return getResources().obtainTypedArray(R.array.refresh_pulling_image);
    }

    public void setPresenter(IColorfulRefreshHeaderPresenter presenter) {
        this.presenter = presenter;
    }
}
