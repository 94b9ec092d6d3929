/*
 * Shows an error image and message from an inflated layout, fading in when shown and out when
 * hidden. show takes its text and retry flag only from a data-fetch failure that carries a
 * non-empty tip. Otherwise the previous text and flag stay as they were.
 */
package com.wellatro.refreshcomponent.base;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.util.AnimationUtil;
import com.wellatro.refreshcomponent.R;
import com.wellatro.thor.domain.exception.BaseFetchDataFailException;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;

import unnamed.TextUtil;

/**
 * 展示空白页
 *
 */
public class EmptyRefreshView extends FrameLayout implements IRefreshEmptyViewPresenter.EmptyView2 {
    public ImageView imageView;
    public TextView tipView;

    /**
     * 展示文本
     */
    public String errorStr;

    /**
     * 错误文本图片id
     */
    public @DrawableRes
    int errorImg = -1;

    //是否能继续重试刷新
    public boolean canRetry;

    public EmptyRefreshView(Context context) {
        super(context);
        initView();
    }

    public EmptyRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EmptyRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public boolean getCanRetry() {
        return canRetry;
    }

    /**
     * This runs inside the constructor, while errorImg is still -1 and errorStr is still null, so
     * neither child view is touched here. canRetry starts as true.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.refresh_newslist_empty_tip, this, true);
        this.imageView = (ImageView) findViewById(R.id.empty_img);
        this.tipView = (TextView) findViewById(R.id.empty_tip);

        this.setErrorStr(errorStr);
        this.setErrorImg(errorImg);
        this.canRetry = true;
    }

    @Override
    public void hide() {
        AnimationUtil.fadeOutAndGone(this);
    }

    public void setCanRetry(boolean canRetry) {
        this.canRetry = canRetry;
    }

    @Override
    public void setErrorImg(@DrawableRes int errorImg) {
        this.errorImg = errorImg;
        // -1 means no image: the value is stored, but the view keeps its current picture.
        if (this.imageView != null && this.errorImg != -1) {
            this.imageView.setImageResource(errorImg);
        }
    }

    @Override
    public void setErrorStr(String errorStr) {
        this.errorStr = errorStr;
        // A null message is stored, but the displayed text stays as it was.
        if (this.tipView != null && errorStr != null) {
            this.tipView.setText(this.errorStr);
        }
    }

    @Override
    public void show(Throwable t) {
        // canRetry changes only together with a non-empty tip; other throwables keep the current
        // message and flag.
        if (t instanceof BaseFetchDataFailException) {
            BaseFetchDataFailException fetchDataFailException = (BaseFetchDataFailException) t;
            if (!TextUtil
                    .isEmpty(fetchDataFailException.contentTip())) {
                setErrorStr(fetchDataFailException.contentTip());
                this.canRetry = fetchDataFailException.canRetry();
            }
        }
        AnimationUtil.fadeIn(this);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public View getView() {
        return this;
    }
}
