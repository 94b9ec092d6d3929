/*
 * Shows an error image and message for a list that failed to load or came back empty, and fades
 * itself in and out when the refresh presenter asks. The message and image resource are kept in
 * fields and pushed to the inflated child views whenever those views exist, so the setters work
 * before or after inflation. A fetch failure's own tip text takes priority over the default
 * message.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.presentation.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.util.AnimationUtil;
import com.wellatro.thor.domain.exception.BaseFetchDataFailException;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;

import unnamed.StringUtils;

public class FMEmptyRefreshView extends FrameLayout implements IRefreshEmptyViewPresenter.EmptyView2 {
    public String defaultErrorStr;
    public String errorStr;
    /**
     * -1 means no image has been chosen; while it holds this value, setErrorImg leaves the
     * ImageView alone.
     */
    @DrawableRes
    public int errorImgRes = -1;
    public ImageView errorImage;
    public TextView errorText;


    public FMEmptyRefreshView(Context context) {
        super(context);
        initView();
    }

    public FMEmptyRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FMEmptyRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setCanRetry(boolean canRetry) {

    }

    /**
     * Inflates the tip layout into this frame and looks up its image and text views. Every
     * constructor calls this after the field initializers have run, so errorStr is still null and
     * errorImgRes still -1, and the two setter calls leave the layout's own content in place.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.refresh_newslist_empty_tip, this, true);
        errorImage = (ImageView) findViewById(R.id.empty_img);
        errorText = (TextView) findViewById(R.id.empty_tip);
        setErrorStr(errorStr);
        setErrorImg(errorImgRes);
    }

    @Override
    public void show(Throwable throwable) {
        if (throwable instanceof BaseFetchDataFailException) {
            BaseFetchDataFailException fetchDataFailException = (BaseFetchDataFailException) throwable;
            if (!StringUtils.isEmpty(fetchDataFailException.contentTip())) {
                setErrorStr(fetchDataFailException.contentTip());
            } else {
                setErrorStr(defaultErrorStr);
            }
            fetchDataFailException.canRetry();
        }
        AnimationUtil.fadeIn(this);
    }

    @Override
    public void hide() {
        AnimationUtil.fadeOutAndGone(this);
    }

    @Override
    public View getView() {
        return this;
    }

    public void setDefaultErrorStr(String defaultErrorStr) {
        this.defaultErrorStr = defaultErrorStr;
    }

    @Override
    public void setErrorImg(int errorImgRes) {
        this.errorImgRes = errorImgRes;
        if (this.errorImage != null && this.errorImgRes != -1) {
            this.errorImage.setImageResource(errorImgRes);
        }
    }

    @Override
    public void setErrorStr(String errorStr) {
        this.errorStr = errorStr;
        if (this.errorText != null && this.errorStr != null) {
            this.errorText.setText(this.errorStr);
        }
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
}
