/*
 * Binds the comments' generic RefreshPresenter to ConfigurableRequest requests and CommentList2
 * results, passing null for the first and fourth super arguments.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation;

import android.support.annotation.NonNull;

import com.wellatro.thor.presentation.RefreshPresenter;

import unnamed.CommentList2;
import unnamed.ConfigurableRequest;
import unnamed.ObservableUseCase2;
import unnamed.ScheduledRequestUseCase;
import unnamed.TransformerUseCase;

public class ComicCommentRefreshPresenter extends RefreshPresenter<Object, ConfigurableRequest, CommentList2> {

    public ComicCommentRefreshPresenter(@NonNull TransformerUseCase transform,
                                        @NonNull ObservableUseCase2 useCase,
                                        @NonNull ScheduledRequestUseCase scheduledUseCase) {
        super(null, transform, useCase, null, scheduledUseCase);
    }

}
