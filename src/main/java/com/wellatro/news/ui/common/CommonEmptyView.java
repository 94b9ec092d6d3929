/*
 * Empty or error placeholder that the refresh presenter drives through the EmptyView2 interface.
 * It returns itself as the view to show, fades itself in and out, and ignores the lifecycle
 * callbacks.
 */
package com.wellatro.news.ui.common;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.util.AnimationUtil;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;

import unnamed.TextUtil;

public class CommonEmptyView extends FrameLayout implements IRefreshEmptyViewPresenter.EmptyView2 {

    private ImageView errorImage;
    private TextView errorText;

    public CommonEmptyView(@NonNull Context context) {
        super(context);
    }

    public CommonEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getView() {
        return this;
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
    public void show(Throwable cause) {
        AnimationUtil.fadeIn(this);
    }

    @Override
    public void hide() {
        AnimationUtil.fadeOutAndGone(this);
    }

    @Override
    public void setErrorImg(int resid) {
        if (resid != -1 && errorImage != null) {
            errorImage.setImageResource(resid);
        }
    }

    @Override
    public void setErrorStr(String resid) {
        if (!TextUtil.isEmpty(resid) && errorText != null) {
            errorText.setText(resid);
        }
    }
}
