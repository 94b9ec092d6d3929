/*
 * Defines the view a presenter drives to show either a city's channel or a no-city state, plus the
 * Context that presenter needs.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.uncertainlocal;

import android.content.Context;

import com.wellatro.cleanmvp.IPresenter;

public interface IUnCertainLocalChannelPresenter extends IPresenter {
    interface UnCertainLocalChannelView extends IPresenter.IView {
        Context context();

        void showChannel(String cityName);

        void showNoCity();
    }
 }
