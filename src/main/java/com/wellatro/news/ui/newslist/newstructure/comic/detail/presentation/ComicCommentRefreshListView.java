/*
 * Refreshable RecyclerView for comments, with a linear layout manager, that forwards each comment
 * it receives to the ComicCommentPresenter. setCommentPresenter must be called before any comment
 * arrives, and it makes this view the action panel's parent listener when a panel exists.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.wellatro.news.data.Comment;
import com.wellatro.news.ui.newslist.newstructure.common.list.CrashCatcherLinearLayoutManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.RefreshRecyclerView;

import unnamed.CommentAdapter2;
import unnamed.CommentListener;
import unnamed.NightDividerDecoration;
import unnamed.ScrollableContainer;

public class ComicCommentRefreshListView extends RefreshRecyclerView implements ScrollableContainer, CommentListener {

    public ComicCommentPresenter presenter;

    public ComicCommentRefreshListView(Context context) {
        this(context, null);
    }

    public ComicCommentRefreshListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComicCommentRefreshListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new CrashCatcherLinearLayoutManager(getContext()));
    }

    public void setRefreshAdapter(CommentAdapter2 adapter) {
        setAdapter(adapter);
    }

    public void addDecoration(NightDividerDecoration driver) {
        addItemDecoration(driver);
    }

    @Override
    public void reset() {
        // Rebinds every row by reporting the whole data set as changed.
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onCommentReceived(Comment comment) {
        // Delegates to the presenter so the new comment is added through the builder without a
        // refetch.
        presenter.applyCommentUpdate(comment);
    }

    public void setCommentPresenter(ComicCommentPresenter presenter) {
        this.presenter = presenter;
        // The panel is null when the activity was finishing at attach time, and in that case no
        // listener is set.
        if (presenter.getActionPanel() != null) {
            presenter.getActionPanel().setParentListener(this);
        }
    }

}
