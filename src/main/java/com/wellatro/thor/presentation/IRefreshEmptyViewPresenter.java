/*
 * Presenter contract for an empty-state view that follows lifecycle callbacks, shows itself for a
 * Throwable or hides, and takes custom error text and an image id.
 */
package com.wellatro.thor.presentation;

import android.view.View;

import com.wellatro.cleanmvp.IPresenter;

/**
 * Interface that define the EmptyView presenter behaviours
 *
 */

public interface IRefreshEmptyViewPresenter extends IPresenter {

    interface EmptyView2 extends IPresenter.IView {

        void onCreate();

        void onResume();

        void onPause();

        void onDestroy();

        void show(Throwable throwable);

        void hide();

        View getView();

        public void setErrorStr(String str);

        public void setErrorImg(int imgId);
    }
}
