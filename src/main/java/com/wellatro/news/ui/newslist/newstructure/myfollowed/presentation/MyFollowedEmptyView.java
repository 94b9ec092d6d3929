/*
 * An EmptyView2 that does nothing: show, hide, both error setters and all the lifecycle callbacks
 * are empty, and getView returns this blank FrameLayout. A list using it shows no error content.
 */
package com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;

public class MyFollowedEmptyView extends FrameLayout implements IRefreshEmptyViewPresenter.EmptyView2 {


    @SuppressWarnings("unused")
    public MyFollowedEmptyView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void hide() {
    }

    @Override
    public void setErrorImg(int res) {
    }

    @Override
    public void setErrorStr(String tip) {
    }

    @Override
    public void show(Throwable throwable) {
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public View getView() {
        return this;
    }

}
