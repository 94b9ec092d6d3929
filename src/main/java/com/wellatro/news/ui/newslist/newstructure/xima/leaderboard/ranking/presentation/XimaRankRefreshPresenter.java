/*
 * Configures the generic RefreshPresenter for rankings, with AlbumBean items, PositionRequest
 * requests and AlbumList responses. The album pipeline and album list presenter fill the second
 * and third constructor slots and the rest are null.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation;

import android.support.annotation.NonNull;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.AlbumList;
import unnamed.AlbumPipeline;
import unnamed.PositionRequest;
import unnamed.XimaAlbumListPresenter;

public class XimaRankRefreshPresenter extends RefreshPresenter<AlbumBean, PositionRequest, AlbumList> {
    public XimaRankRefreshPresenter(@NonNull AlbumPipeline albumPipeline,
                                    @NonNull XimaAlbumListPresenter albumListPresenter) {
        super(null, albumPipeline, albumListPresenter, null, null);
    }
}
