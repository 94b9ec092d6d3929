/*
 * Contract between the home-setting refresh header and its presenter: the presenter receives close
 * and set clicks, and the view shows loading or hides its block.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishou;

import android.view.View;

import com.wellatro.refreshcomponent.base.IColorfulRefreshHeaderPresenter;

public interface IChannelRefreshHeaderWithHomeSettingPresenter
        extends IColorfulRefreshHeaderPresenter {
    interface HomeSettingHeaderView extends ColorfulHeaderView {
        void setView(boolean isLoading);

        void setHomeSettingViewHidden();
    }

    void onCloseClick(View v);

    void onSetClick(View v);
}
