/*
 * Runs the comment list on the comic detail page. A RefreshPresenter fetches comment pages for the
 * album's document id, and a CommentListBuilder that holds the album turns each result or failure
 * into adapter items. The constructor registers on the EventBus at once, so from then until
 * destroy any CommentEvent2 reloads the whole list. attachView builds the comment action panel
 * from the fragment's activity. bindAdapter must run before initialize or any callback, because
 * every path writes to commentAdapter. Deletions from the action menu and comments received by the
 * list view are applied through the builder without refetching.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v7.app.AppCompatActivity;

import com.oppo.news.R;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.exception.FetchDataFailDueToCloseCommentException;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CommentAdapter2;
import unnamed.CommentController;
import unnamed.CommentEvent2;
import unnamed.CommentList2;
import unnamed.CommentListBuilder;
import unnamed.CommentPopupMenu;
import unnamed.ComicChapterPresenter;
import unnamed.ComicCommentFragment;
import unnamed.ConfigurableRequest;
import unnamed.ObservableUseCase;
import unnamed.ResultObserver;
import unnamed.ToastUtil;

public class ComicCommentPresenter implements IRefreshPagePresenter<Object>,
        RefreshPresenter.OnReadyToFetchDataListener,
        RefreshPresenter.OnRefreshCompleteListener<Object, CommentList2>,
        RefreshPresenter.OnLoadMoreCompleteListener<Object, CommentList2>,
        CommentPopupMenu.OnCommentActionListener {

    public ComicCommentFragment commentView;

    public ComicCommentRefreshPresenter refreshPresenter;
    public ObservableUseCase commentUseCase;
    /**
     * Given to the adapter as its extra in bindAdapter.
     */
    public ComicChapterPresenter readingProgress;
    public CommentController actionPanel;
    public ComicAlbum album;
    /**
     * Every item list passed to the adapter comes from this builder.
     */
    public CommentListBuilder resultFactory;
    public CommentAdapter2 commentAdapter;

    public ComicCommentPresenter(ComicCommentRefreshPresenter refreshPresenter, ComicAlbum album) {
        this.refreshPresenter = refreshPresenter;
        this.refreshPresenter.setOnReadyToFetchDataListener(this);
        this.album = album;
        resultFactory = new CommentListBuilder(album);

        EventBus.getDefault().register(this);
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Object> refreshView) {
        refreshPresenter.setView(refreshView);
        refreshPresenter.setOnReadyToFetchDataListener(this);
        refreshPresenter.addOnLoadMoreCompleteListener(this);
        refreshPresenter.addOnRefreshCompleteListener(this);
    }

    public CommentController getActionPanel() {
        return actionPanel;
    }

    /**
     * Holds only the album's document id as its first value; refresh and load-more send the same
     * request.
     */
    public final ConfigurableRequest buildRequest() {
        ConfigurableRequest.Builder builder = ConfigurableRequest.builder();
        builder.setFirst(((Card) album).docid);
        return builder.build();
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initialize() {
        // Shows the show-more items before the first fetch returns.
        commentAdapter.updateListAndFooter(resultFactory.buildShowMoreItems());
        refreshPresenter.refreshDataWithRequest(buildRequest());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentEvent2 event) {
        // Any CommentEvent2 triggers a reload, whichever document it concerns.
        refreshComments();
    }

    @Override
    public void onRefresh() {
        refreshPresenter.refreshDataWithRequest(buildRequest());
    }

    @Override
    public void onLoadMore() {
        refreshPresenter.loadMoreDataWithRequest(buildRequest());
    }

    @Override
    public void clickRefresh() {

    }

    @Override
    public void create() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return commentView;
    }

    public void attachView(ComicCommentFragment commentView) {
        this.commentView = commentView;
        // The action panel needs the fragment's activity, so it is built only once a view is
        // attached.
        showActionPanel(album);
    }

    public ComicAlbum getAlbum() {
        return album;
    }

    public final boolean isCommentsEmpty() {
        return false;
    }

    public final void showActionPanel(ComicAlbum album) {
        AppCompatActivity activity = (AppCompatActivity) commentView.getActivity();
        // A finishing activity gets no panel and actionPanel stays null; the list view checks for
        // null before using it.
        if (activity.isFinishing()) {
            return;
        }
        actionPanel = new CommentController(activity);
        actionPanel.setCard(album);
        actionPanel.setDocId(album.docid);
        actionPanel.setMoreMenuListener(this);
    }

    @Override
    public void onRefreshSuccess(CommentList2 data) {
        ((Card) album).commentCount = data.position;
        // Hot comments, their more flag, latest comments and the refresh flag go to the builder,
        // and the same refresh flag decides whether load-more is allowed.
        commentAdapter.updateListAndFooter(resultFactory.buildItems(
                data.hotComments, data.hasMore3, data.latestComments, data.refresh
        ));
        commentView.setAllowLoadMore(data.refresh);
    }

    @Override
    public void onLoadMoreSuccess(CommentList2 data) {
        // Pages from load-more add only their latest comments to the builder's all-comments list.
        commentAdapter.updateListAndFooter(resultFactory.buildItemsWithAllComments(data.latestComments, data.refresh));
        commentView.setAllowLoadMore(data.refresh);
    }

    @Override
    public void onRefreshFail(Throwable throwable) {
        // A FetchDataFailDueToCloseCommentException shows the error items instead of an empty
        // state.
        if (throwable instanceof FetchDataFailDueToCloseCommentException) {
            commentAdapter.updateListAndFooter(resultFactory.buildErrorItems());
        } else if (isCommentsEmpty()) {
            commentAdapter.updateListAndFooter(resultFactory.buildFooterItems());
        } else {
            commentAdapter.updateListAndFooter(resultFactory.buildNoCommentsItems());
        }
        // Load-more is switched off after any refresh failure.
        commentView.setAllowLoadMore(false);
    }

    @Override
    public void onLoadMoreFail(Throwable throwable) {
        // A failed page is passed as null latest comments with more set to false.
        commentAdapter.updateListAndFooter(resultFactory.buildItemsWithAllComments(null, false));
        commentView.setAllowLoadMore(false);
    }

    public void loadCommentPage() {
        // Fetches through commentUseCase outside the refresh presenter and prepends the hot
        // comments; on error the builder receives null and false.
        commentUseCase.execute(buildRequest(), new ResultObserver<CommentList2>() {
            @Override
            public void onNext(CommentList2 data) {
                commentAdapter.updateListAndFooter(resultFactory.prependMyComments(data.hotComments,
                        data.hasMore3));
            }

            @Override
            public void onError(Throwable e) {
                commentAdapter.updateListAndFooter(resultFactory.prependMyComments(null, false));
            }
        });
    }

    public void refreshComments() {
        // Resets to the show-more items before reloading, as initialize does.
        commentAdapter.updateListAndFooter(resultFactory.buildShowMoreItems());
        refreshPresenter.refreshDataWithRequest(buildRequest());
    }

    public void applyCommentUpdate(Comment comment) {
        commentAdapter.updateListAndFooter(resultFactory.addComment(comment));
    }

    public void bindAdapter(CommentAdapter2 adapter) {
        commentAdapter = adapter;
        commentAdapter.setExtra(readingProgress);
    }

    @Override
    public void onCommentAction(int action, Comment comment) {
        // Delete removes the comment only when one is given; share shows a toast saying sharing is
        // not allowed, and other actions are ignored.
        if (R.id.deleteBtn == action && comment != null) {
            commentAdapter.updateListAndFooter(resultFactory.removeComment(comment));
        } else if (R.id.shareBtn == action) {
            ToastUtil.showToastById(R.string.comic_share_not_allow, false);
        }
    }
}
