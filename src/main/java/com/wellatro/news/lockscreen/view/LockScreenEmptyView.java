package com.wellatro.news.lockscreen.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;

/**
 * A View that implements the empty-view interface with no behaviour. Every lifecycle callback,
 * show, hide and error setter does nothing. isShowing always returns false, and getView returns
 * the view itself, so a presenter that needs this interface gets a view that never displays
 * anything.
 */
public class LockScreenEmptyView extends View implements IRefreshEmptyViewPresenter.EmptyView2 {

    public LockScreenEmptyView(Context context) {
        super(context);
    }

    public LockScreenEmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LockScreenEmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    public void onStop() {

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * This returns false even after show has been called, because show keeps no state.
     */
    public boolean isShowing() {
        return false;
    }

    @Override
    public void show(Throwable throwable) {

    }

    @Override
    public void hide() {

    }

    public Context context() {
        return getContext();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setErrorStr(String errorStr) {

    }

    @Override
    public void setErrorImg(int imageRes) {

    }
}
