/*
 * A pull-to-refresh header that can show an ad image supplied by an IAdRefreshHeaderPresenter. The
 * presenter pushes a bitmap through showImage or clears it through resetImage, and the hasAdImage
 * flag those calls set decides where the header rests once a refresh completes. State changes from
 * the RefreshLayout go on to the presenter: the return to NONE after the completion restore loads
 * the next ad, and REFRESHING and REFRESH_FINISH mark the start and end of a refresh. While
 * AppDataManager reports isOlympicPeriod, header colouring is ignored and the olympic frame arrays
 * replace the base animation frames.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.refreshcomponent.ColorfulFrameRefreshHeader;
import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.refreshlayout.RefreshState;

import unnamed.AppDataManager;

/**
 * Customized ad channel refresh header
 */
public class AdChannelRefreshHeader extends ColorfulFrameRefreshHeader implements IAdRefreshHeaderPresenter.AdHeaderView {
    /**
     * Set only in initViews; showImage and resetImage dereference it, so the views must be looked
     * up first.
     */
    public ImageView imageView;
    /**
     * Typed copy of the presenter so the ad-specific calls are reachable; null until setPresenter
     * runs.
     */
    public IAdRefreshHeaderPresenter presenter2;
    /**
     * True from showImage until the next resetImage.
     */
    public boolean hasAdImage = false;

    public AdChannelRefreshHeader(@NonNull Context context) {
        super(context);
    }

    public AdChannelRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdChannelRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void resetImage() {
        hasAdImage = false;
        imageView.setImageBitmap(null);
    }

    @Override
    public void initView(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.ad_refresh_header, this, true);
    }

    @Override
    public void setHeaderColor(int color) {
        if (!AppDataManager.getInstance().isOlympicPeriod()) {
            super.setHeaderColor(color);
        }
    }

    @Override
    public TypedArray getLoadingDrawables() {
        if (AppDataManager.getInstance().isOlympicPeriod()) {
            return getResources().obtainTypedArray(R.array.olympic_refresh_refreshing_image);
        }
        return super.getLoadingDrawables();
    }

    @Override
    public TypedArray getPullingDrawables() {
        if (AppDataManager.getInstance().isOlympicPeriod()) {
            return getResources().obtainTypedArray(R.array.olympic_refresh_pulling_image);
        }
        return super.getPullingDrawables();
    }

    @Override
    public int getRefreshCompletePosition() {
        // With an ad shown, the completion position is the refreshing position instead of the base
        // value.
        return hasAdImage ? getRefreshingPosition() : super.getRefreshCompletePosition();
    }

    @Override
    public int getStayDurationAfterRefreshComplete() {
        // With AdRefreshHeaderPresenter this is the channel state's refresh interval.
        return presenter2.getStayDuration();
    }

    @Override
    public void initViews() {
        super.initViews();
        imageView = (ImageView) findViewById(R.id.refresh_image);
    }

    public void setPresenter(IAdRefreshHeaderPresenter presenter) {
        super.setPresenter(presenter);
        presenter2 = presenter;
    }

    @Override
    public void showImage(Bitmap bitmap) {
        hasAdImage = true;
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onRefreshStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // super runs first, so the base header handles the change before the presenter is told.
        super.onRefreshStateChanged(refreshLayout, oldState, newState);
        // Loading once the header is back to NONE after restoring prepares the image for the
        // following pull, not the one just finished.
        if (oldState == RefreshState.REFRESH_COMPLETE_RESTORING && newState == RefreshState.NONE) {
            presenter2.loadImages();
        }
        if (newState == RefreshState.REFRESHING) {
            presenter2.onRefreshing();
        }
        if (newState == RefreshState.REFRESH_FINISH) {
            presenter2.onRefreshComplete();
        }
    }
}
