/*
 * Specialises RefreshPresenter for album tracks: SDK Track rows, SortOrderItem requests and
 * TrackList pages. It fills four of the five constructor slots.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation;

import android.support.annotation.NonNull;

import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.SortOrderItem;
import unnamed.TrackList;
import unnamed.TrackListPresenter;
import unnamed.TrackListPresenter2;
import unnamed.TrackListPresenter3;
import unnamed.XimaRemoteLoader;

public class XimaRefreshPresenter extends RefreshPresenter<Track, SortOrderItem, TrackList> {

    public XimaRefreshPresenter(@NonNull XimaRemoteLoader remoteLoader,
                                @NonNull TrackListPresenter trackListPresenter3,
                                @NonNull TrackListPresenter3 trackListPresenterCache,
                                @NonNull TrackListPresenter2 refreshListener) {
        // Unlike the history and paid presenters, the remote loader goes in the first slot rather
        // than the second; the three track-list presenters take the second, third and fifth slots,
        // and only the fourth stays null.
        super(remoteLoader, trackListPresenter3, trackListPresenterCache, null, refreshListener);
    }
}
