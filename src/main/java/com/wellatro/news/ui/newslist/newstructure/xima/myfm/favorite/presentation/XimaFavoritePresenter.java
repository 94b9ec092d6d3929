/*
 * Drives the favorites list: it forwards refresh and load-more to XimaFavoriteRefreshPresenter
 * with defaultRequest, and sends update and dislike actions through LikeUseCase and
 * DislikeNewsUseCase3. Each action shows the fragment's progress indicator, hides it when its
 * observer ends, and reloads the list on success. A FavoriteChangedEvent from the default
 * EventBus, received between create() and destroy(), also triggers a reload. setListFragment must
 * come before any action, since it hands the lifecycle owner to both use cases and the progress
 * calls go through the fragment.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.apidatasource.api.doc.reponse.DislikeNewsBean;
import com.wellatro.apidatasource.api.doc.reponse.UpdateLikeBean;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFavoriteBean;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import io.reactivex.observers.DisposableObserver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DislikeNewsUseCase3;
import unnamed.FavoriteChangedEvent;
import unnamed.FavoriteRequest;
import unnamed.LikeUseCase;
import unnamed.TextUtil;
import unnamed.ToastUtil;
import unnamed.XimaFavoriteFragment;

public class XimaFavoritePresenter implements
        IRefreshPagePresenter<XiMaFavoriteBean>,
        RefreshPresenter.OnReadyToFetchDataListener {
    private XimaFavoriteFragment listFragment;
    private XimaFavoriteRefreshPresenter refreshPresenter;

    private FavoriteRequest defaultRequest;
    private FavoriteRequest updateRequest;
    private FavoriteRequest dislikeRequest;

    private LikeUseCase likeUseCase;
    private DislikeNewsUseCase3 dislikeUseCase;

    public XimaFavoritePresenter(XimaFavoriteRefreshPresenter refreshPresenter,
                                 DislikeNewsUseCase3 dislikeUseCase,
                                 LikeUseCase likeUseCase) {
        this.refreshPresenter = refreshPresenter;
        defaultRequest = new FavoriteRequest.Builder().build();
        // All three request fields refer to the one object built here, so a value or label set by
        // updateTime, resetUpdateTime or dislike stays on it for later refresh and load-more
        // calls.
        dislikeRequest = updateRequest = defaultRequest;

        this.refreshPresenter.setOnReadyToFetchDataListener(this);
        this.dislikeUseCase = dislikeUseCase;
        this.likeUseCase = likeUseCase;
    }

    public void setListFragment(XimaFavoriteFragment listFragment) {
        this.listFragment = listFragment;
        // getLifecycleOwner returns the fragment just stored, so the two use cases are tied to
        // that fragment's lifecycle.
        this.dislikeUseCase.setLifecycleOwner(getLifecycleOwner());
        this.likeUseCase.setLifecycleOwner(getLifecycleOwner());
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<XiMaFavoriteBean> view) {
        refreshPresenter.setView(view);
    }

    @Override
    public void create() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 以 resetUpdateTime 标记提交更新请求
     */
    public void resetUpdateTime(String resetTime) {
        // Returns before showing progress when TextUtil reports the value empty, so nothing is
        // sent.
        if (TextUtil.isEmpty(resetTime)) return;
        listFragment.setProgressVisible(true);
        updateRequest.value = resetTime;
        // The label tells the like use case which kind of update to make, while the value carries
        // the time.
        updateRequest.label = "resetUpdateTime";
        likeUseCase.execute(updateRequest, new UpdateLikeObserver());
    }

    /**
     * 以 updateTime 标记提交更新请求
     */
    public void updateTime(String updateTime) {
        if (TextUtil.isEmpty(updateTime)) return;
        listFragment.setProgressVisible(true);
        updateRequest.value = updateTime;
        updateRequest.label = "updateTime";
        likeUseCase.execute(updateRequest, new UpdateLikeObserver());
    }

    @Override
    public void clickRefresh() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return listFragment;
    }

    /**
     * 取消喜欢
     */
    public void dislike(String trackId) {
        // An empty id returns before any progress is shown.
        if (TextUtil.isEmpty(trackId)) return;
        // Only value is set here; label keeps whatever an earlier update left on the shared
        // request.
        dislikeRequest.value = trackId;
        listFragment.setProgressVisible(true);
        dislikeUseCase.execute(dislikeRequest, new DislikeObserver());
    }

    @Override
    public void initialize() {
        refreshPresenter.refreshDataWithRequest(defaultRequest);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventComming(IBaseEvent event) {
        if (event instanceof FavoriteChangedEvent) {
            // Any favorite change posted elsewhere reloads the list from the first page with
            // defaultRequest.
            refreshPresenter.refreshDataWithRequest(defaultRequest);
        }
    }

    @Override
    public void onLoadMore() {
        refreshPresenter.loadMoreDataWithRequest(defaultRequest);
    }

    @Override
    public void onRefresh() {
        refreshPresenter.refreshDataWithRequest(defaultRequest);
    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }

    public void refreshWithAnimation() {
        refreshPresenter.refreshWithLoadingAnimation(defaultRequest);
    }

    /**
     * Hides progress on each terminal callback; a successful result also reloads the list through
     * onRefresh so the change shows.
     */
    final class UpdateLikeObserver extends DisposableObserver<UpdateLikeBean> {

        @Override
        public void onNext(UpdateLikeBean updateLikeBean) {
            listFragment.setProgressVisible(false);
            onRefresh();
        }

        @Override
        public void onError(Throwable e) {
            listFragment.setProgressVisible(false);
            // On failure the list is not reloaded; the user only sees a retry-later toast.
            ToastUtil.showToastIfNotEmpty("操作失败，稍后重试", false);
        }

        @Override
        public void onComplete() {
            listFragment.setProgressVisible(false);
        }
    }

    /**
     * Mirrors UpdateLikeObserver for dislike results: progress is hidden on every outcome and the
     * list reloads only on success.
     */
    final class DislikeObserver extends DisposableObserver<DislikeNewsBean> {

        @Override
        public void onNext(DislikeNewsBean dislikeNewsBean) {
            listFragment.setProgressVisible(false);
            onRefresh();
        }

        @Override
        public void onError(Throwable e) {
            listFragment.setProgressVisible(false);
            ToastUtil.showToastIfNotEmpty("操作失败，稍后重试", false);
        }

        @Override
        public void onComplete() {
            listFragment.setProgressVisible(false);
        }
    }
}
