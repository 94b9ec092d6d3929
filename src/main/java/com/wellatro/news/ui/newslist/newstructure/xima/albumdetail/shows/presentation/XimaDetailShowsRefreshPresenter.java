/*
 * Specializes the generic RefreshPresenter for album tracks: list items are AlbumBean.Tracks,
 * requests are PageState and loaded results are AlbumTracksList.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.presentation;

import android.support.annotation.NonNull;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.AlbumTracksList;
import unnamed.AlbumTracksPresenter;
import unnamed.PageState;
import unnamed.TracksListPresenter;
import unnamed.XimaTracksPresenter;

/**
 *
 * 刷新Presenter
 *
 */
public class XimaDetailShowsRefreshPresenter extends RefreshPresenter<AlbumBean.Tracks, PageState,
        AlbumTracksList> {

    public XimaDetailShowsRefreshPresenter(@NonNull TracksListPresenter tracksListPresenter,
                                           @NonNull AlbumTracksPresenter albumTracksPresenter,
                                           @NonNull XimaTracksPresenter ximaTracksPresenter) {
        // Hands the three track presenters to the base constructor in its second, third and fifth
        // positions and passes null in the first and fourth.
        super(null, tracksListPresenter, albumTracksPresenter, null, ximaTracksPresenter);
    }
}
