/*
 * Drives one Migu TV channel list by forwarding refresh, load-more and update requests to the
 * wrapped refresh presenter and passing the results back to the fragment. The constructor
 * registers this object as that presenter's refresh, list and ready-to-fetch listener, so a
 * successful refresh and a successful list load both end in fragment.onResponse. A failed refresh
 * clears the list and posts an ErrorEvent on the EventBus. Each request is rebuilt from
 * channelData, categoryId and classify, and a CategorySelectedEvent received on the main thread
 * replaces categoryId and refreshes. The fragment must be set before results arrive, and create
 * and destroy pair the EventBus registration.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation;

import android.arch.lifecycle.LifecycleOwner;
import android.view.View;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.migu.MiguClassify;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CategorySelectedEvent;
import unnamed.ChannelPayload;
import unnamed.ErrorEvent;
import unnamed.MiguTvChannelListFragment;
import unnamed.TransformerInput;

public class MiguTvChannelListPresenter implements
        IRefreshPagePresenter<Card>,
        RefreshPresenter.OnRefreshCompleteListener<Card, TransformerInput>,
        RefreshPresenter.OnGetListCompleteListener<Card, TransformerInput>,
        RefreshPresenter.OnReadyToFetchDataListener{

    public final MiguTvChannelListRefreshPresenter refreshPresenter;
    public MiguTvChannelListFragment fragment;
    public ChannelData channelData;
    /**
     * Sent as the source tag of each request; it stays null until set directly or by a
     * CategorySelectedEvent.
     */
    public String categoryId;
    public MiguClassify classify;

    public MiguTvChannelListPresenter(MiguTvChannelListRefreshPresenter refreshPresenter) {
        this.refreshPresenter = refreshPresenter;
        this.refreshPresenter.addOnRefreshCompleteListener(this);
        this.refreshPresenter.addOnGetListCompleteListener(this);
        this.refreshPresenter.setOnReadyToFetchDataListener(this);
    }

    @Override
    public void onGetListFail(Throwable throwable) {

    }

    @Override
    public void onGetListSuccess(TransformerInput transformerInput) {
        this.fragment.onResponse(transformerInput);
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> refreshView) {
        refreshPresenter.setView(refreshView);
    }

    @Override
    public void create() {
        // Registering the same subscriber twice makes EventBus throw, so a repeated create call is
        // a no-op.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return fragment;
    }

    @Override
    public void initialize() {
        refreshPresenter.refreshWithLoadingAnimation(buildRequest());
    }

    @Override
    public void pause() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final IBaseEvent event) {
        // Other IBaseEvent types reaching this subscriber are ignored.
        if(event instanceof CategorySelectedEvent){
            CategorySelectedEvent selected = ((CategorySelectedEvent) event);
            categoryId = selected.categoryId;
            refreshPresenter.refreshWithLoadingAnimation(buildRequest());
        }
    }

    @Override
    public void resume() {

    }

    @Override
    public void onLoadMore() {
        // Only long-video categories page further; for other categories the footer is hidden, so
        // no load-more indicator stays visible.
        if(classify.isLongVideoType()){
            refreshPresenter.loadMoreDataWithRequest(buildRequest());
        }else{
            //隐藏底部footer
            this.fragment.footer.getView().setVisibility(View.GONE);
        }

    }

    @Override
    public void updateData() {
        // With an empty adapter there are no cards to update, so no request is made; otherwise
        // list data is fetched with a null request.
        if (fragment.adapter.isEmpty()) {
            return;
        }
        refreshPresenter.getListData(null);
    }

    @Override
    public void clickRefresh() {

    }

    @Override
    public void onRefresh() {

    }

    public void setFragment(MiguTvChannelListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshFail(Throwable throwable) {
        // The list is cleared only if a fragment is attached, but the error event is posted in
        // either case.
        if(fragment != null) {
            fragment.clearList();
        }
        EventBus.getDefault().post(new ErrorEvent(throwable));
    }

    @Override
    public void onRefreshSuccess(TransformerInput transformerInput) {
        this.fragment.onResponse(transformerInput);
    }

    /**
     * A new payload is built on every call, so a category change is picked up by the next refresh
     * or page load.
     */
    public final ChannelPayload buildRequest() {
        ChannelPayload.ChannelPayloadBuilder builder = ChannelPayload.newBuilder(channelData);
        builder.setSourceTag(categoryId);
        builder.setMiguClassify(classify);
        return builder.build();
    }
}
