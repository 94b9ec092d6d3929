/*
 * Wraps one LoadingView as a pull-to-refresh header and turns refresh-layout callbacks into
 * drawing states on it. Pulling, refreshing and finishing all go through onRefreshing, which turns
 * the drag offset into a fraction of the header's measured height. State changes choose between
 * the view's refreshing, reset and pull animations. Entering PULLING_TO_REFRESH also asks the
 * presenter to prepare. The header's measured height also serves as its resting refresh position.
 */
package com.wellatro.refreshcomponent.base;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.wellatro.refreshlayout.HeaderType;
import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.refreshlayout.RefreshState;

/**
 * 这是一个抽象类，底色采用统一的LoadingView，具体颜色由{@link #setHeaderColor(int)}传入
 */
public abstract class BaseColorfulRefreshHeader extends FrameLayout
        implements IColorfulRefreshHeaderPresenter.ColorfulHeaderView {
    public LoadingView loadingView;
    public IColorfulRefreshHeaderPresenter presenter;

    public BaseColorfulRefreshHeader(@NonNull Context context) {
        super(context);
        initLoadingView();
    }

    public BaseColorfulRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLoadingView();
    }

    public BaseColorfulRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs,
                                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLoadingView();
    }

    /**
     * Every constructor calls this, so the loading view is the first child before any refresh
     * callback can reach it.
     */
    public void initLoadingView() {
        loadingView = new LoadingView(getContext());
        loadingView.setBackgroundColor(Color.TRANSPARENT);
        this.addView(loadingView);
    }

    @Override
    public void attachTo(RefreshLayout refreshLayout) {

    }

    @Override
    public void onReleasing(int height, int maxHeight) {

    }

    @Override
    public void onRefreshStateChanged(RefreshLayout refreshLayout, final RefreshState oldState, final RefreshState newState) {
        // REFRESHING and NONE map directly; every other state, including any not listed here,
        // falls back to the pull animation.
        if (newState == RefreshState.REFRESHING) {
            loadingView.setRefreshing();
        } else if (newState == RefreshState.NONE) {
            loadingView.setReset();
        } else {
            // The presenter is used without a null check, so setPresenter must run before the
            // first PULLING_TO_REFRESH state arrives.
            if (newState == RefreshState.PULLING_TO_REFRESH) {
                presenter.prepare();
            }
            loadingView.setPullToRefresh();
        }
    }

    @Override
    public void onPulling(int height, int maxHeight) {
        onRefreshing(height, maxHeight);
    }

    /**
     * 按下拉偏移量与视图高度的比例更新LoadingView
     *
     * @param height 当前的下拉偏移量
     * @param maxHeight 触发刷新的阈值
     */
    @Override
    public void onRefreshing(int height, int maxHeight) {
        float pullLength;
        // Before the first measure pass the height is 0, so the fraction is forced to 0 instead of
        // dividing by zero; an offset of 150 on a 300 px header gives 0.5.
        int measuredHeight = getMeasuredHeight();
        if (measuredHeight != 0) {
            pullLength = height / (float) measuredHeight;
        } else {
            pullLength = 0;
        }
        loadingView.setPullLength(pullLength);
    }

    @Override
    public void onFinishing(int height, int maxHeight) {
        onRefreshing(height, maxHeight);
    }

    @Override
    public void setHeaderColor(int color) {
        loadingView.setPaintColor(color);
    }

    @Override
    public HeaderType getHeaderType() {
        return HeaderType.BOTH_TRANSLATE;
    }

    /**
     * 直接返回{@link #getRefreshingPosition()}
     */
    @Override
    public int getRefreshCompletePosition() {
        return getRefreshingPosition();
    }

    @Override
    public int getRefreshingPosition() {
        return getMeasuredHeight();
    }

    @Override
    public int getRefreshTriggerPosition() {
        // Refresh fires 100 px beyond the resting position, e.g. at 268 for a 168 px header.
        return getMeasuredHeight() + 100;
    }

    @Override
    public int getExposeHeight() {
        return 0;
    }

    @Override
    public int getTwoLevelTriggerPosition() {
        return 0;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * 刷新完成后停留2秒
     */
    @Override
    public int getStayDurationAfterRefreshComplete() {
        return 2000;
    }

    /**
     * Calls prepare at once, so the presenter is prepared as soon as it is attached.
     */
    public void setPresenter(IColorfulRefreshHeaderPresenter presenter) {
        this.presenter = presenter;
        presenter.prepare();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }
}
