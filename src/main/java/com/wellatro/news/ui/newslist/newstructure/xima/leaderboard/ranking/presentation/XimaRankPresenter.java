/*
 * Drives one ranking list page: it holds a rank key and a PositionRequest, and forwards initial
 * load, refresh, load-more and animated refresh to XimaRankRefreshPresenter using that same
 * request. It also registers itself as that presenter's ready-to-fetch listener. While registered
 * on the default EventBus between create() and destroy(), a NamedEvent2 whose name equals rankKey
 * moves the request to the event's value, empties the fragment's adapter and reloads.
 * setListFragment must be called before getLifecycleOwner or event handling, since both use the
 * fragment.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation;

import android.arch.lifecycle.LifecycleOwner;
import android.text.TextUtils;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.NamedEvent2;
import unnamed.PositionRequest;
import unnamed.XimaRankFragment;

public class XimaRankPresenter implements
        IRefreshPagePresenter<AlbumBean>,
        RefreshPresenter.OnReadyToFetchDataListener {
    private XimaRankFragment listFragment;
    private XimaRankRefreshPresenter refreshPresenter;

    private String rankKey;
    /**
     * A single mutable request object; a change to its position applies to every later refresh and
     * load-more call.
     */
    private PositionRequest pageRequest;

    public XimaRankPresenter(XimaRankRefreshPresenter refreshPresenter, int position, String rankKey) {
        this.refreshPresenter = refreshPresenter;
        pageRequest = new PositionRequest(position);
        this.rankKey = rankKey;
        this.refreshPresenter.setOnReadyToFetchDataListener(this);
    }

    public void setListFragment(XimaRankFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<AlbumBean> view) {
        refreshPresenter.setView(view);
    }

    @Override
    public void create() {
        // The check avoids registering twice, which greenrobot EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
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

    @Override
    public void initialize() {
        // The first load uses the position passed to the constructor.
        refreshPresenter.refreshDataWithRequest(pageRequest);
    }

    /**
     * 事件名与当前榜单一致时，切换请求位置并清空列表后重新加载
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventComming(IBaseEvent event) {
        if (event instanceof NamedEvent2) {
            NamedEvent2 namedEvent = (NamedEvent2) event;
            // TextUtils.equals also counts two nulls as equal; for an event named "hot" with
            // rankKey "hot", position becomes the event's value and the list reloads.
            if (TextUtils.equals(namedEvent.name, rankKey)) {
                pageRequest.position = namedEvent.value;
                // The list is emptied before the reload so the previous position's items are not
                // shown while the new data loads.
                listFragment.refreshAdapter.resetList(Collections.emptyList(), false);
                refreshWithAnimation();
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Load-more reuses the current position, including one set by an earlier event.
        refreshPresenter.loadMoreDataWithRequest(pageRequest);
    }

    @Override
    public void onRefresh() {
        refreshPresenter.refreshDataWithRequest(pageRequest);
    }

    @Override
    public void clickRefresh() {

    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }

    public void refreshWithAnimation() {
        refreshPresenter.refreshWithLoadingAnimation(pageRequest);
    }
}
