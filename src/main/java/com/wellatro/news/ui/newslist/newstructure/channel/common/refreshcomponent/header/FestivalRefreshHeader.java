/*
 * Pull-to-refresh header that shows a festival image below its header container, fed by an
 * IRefreshHeaderWithImagePresenter. setPresenter asks for images at once, and each return to NONE
 * after the completion restore asks again, so the presenter can swap the image before the next
 * pull. The refreshing position comes from the measured container and image heights. While
 * AppDataManager reports isOlympicPeriod, colouring is ignored and the olympic frame arrays are
 * used. onDestroy passes destruction on to the presenter.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.refreshcomponent.ColorfulFrameRefreshHeader;
import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.refreshlayout.RefreshState;

import unnamed.AppDataManager;

/**
 * Description: customized refresh header with festival images
 */
public class FestivalRefreshHeader
        extends ColorfulFrameRefreshHeader
        implements IRefreshHeaderWithImagePresenter.ImageHeaderView {
    /**
     * Set in initViews; showImage, resetImage and getRefreshingPosition dereference it.
     */
    public ImageView imageView;
    public IRefreshHeaderWithImagePresenter presenter4;
    /**
     * Also set in initViews; its measured height is the base of the refreshing position.
     */
    public View headerContainer;

    public FestivalRefreshHeader(@NonNull Context context) {
        super(context);
    }

    public FestivalRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FestivalRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void resetImage() {
        imageView.setImageBitmap(null);
    }

    @Override
    public void initView(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.festival_refresh_header, this, true);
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
        return super.getRefreshCompletePosition();
    }

    @Override
    public int getRefreshingPosition() {
        // The header rests at the container height plus half the image: a 120-pixel container over
        // a 200-pixel image gives 120 + 100 = 220.
        return headerContainer.getMeasuredHeight() + imageView.getMeasuredHeight() / 2;
    }

    @Override
    public void initViews() {
        super.initViews();
        imageView = (ImageView) findViewById(R.id.refresh_image);
        headerContainer = findViewById(R.id.header_container);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // FestivalRefreshHeaderPresenter drops its view here, so its later loadImages calls return
        // at once.
        presenter4.destroy();
    }

    public void setPresenter(IRefreshHeaderWithImagePresenter presenter) {
        super.setPresenter(presenter);
        presenter4 = presenter;
        // Loading starts right away, so the presenter should already hold this view and initViews
        // should have run; FestivalRefreshHeaderPresenter returns early while its view is null.
        presenter.loadImages();
    }

    @Override
    public void showImage(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onRefreshStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        super.onRefreshStateChanged(refreshLayout, oldState, newState);
        if (oldState == RefreshState.REFRESH_COMPLETE_RESTORING && newState == RefreshState.NONE) {
            // A reload after each completed pull lets FestivalRefreshHeaderPresenter pick a new
            // random image for the next one.
            presenter4.loadImages();
        }
    }
}
