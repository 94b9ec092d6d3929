/*
 * Presents the user's subscribed theme channels by delegating to MyDiscoveryRefreshPresenter with
 * a single ThemeSubscribedChannelRequest created in the constructor. initialize does nothing;
 * fetching goes through the OnReadyToFetchDataListener methods onRefresh and onLoadMore, and both
 * reuse that one request object. A failure reaches the fragment only when it is a
 * NullDataException and setFragment has already been called.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.ui.newthememode.entity.ThemeSubscribedChannel;
import com.wellatro.thor.domain.exception.NullDataException;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.MyDiscoveryFragment;
import unnamed.ThemeSubscribedChannelRequest;
import unnamed.ThemeSubscribedChannelList;

public class MyDiscoveryPresenter implements IRefreshPagePresenter<ThemeSubscribedChannel>, RefreshPresenter.OnReadyToFetchDataListener {


	public final MyDiscoveryRefreshPresenter refreshPresenter;
	public final ThemeSubscribedChannelRequest params;
	public MyDiscoveryFragment fragment;

	public MyDiscoveryPresenter(MyDiscoveryRefreshPresenter myDiscoveryRefreshPresenter) {
		this.refreshPresenter = myDiscoveryRefreshPresenter;
		params = new ThemeSubscribedChannelRequest();
		// Registers this presenter so that the refresh presenter's ready-to-fetch callbacks arrive
		// in onRefresh and onLoadMore below.
		refreshPresenter.setOnReadyToFetchDataListener(this);

		this.refreshPresenter.addOnRefreshCompleteListener(new RefreshPresenter.OnRefreshCompleteListener<ThemeSubscribedChannel, ThemeSubscribedChannelList>() {
			@Override
			public void onRefreshSuccess(ThemeSubscribedChannelList params) {

			}

			@Override
			public void onRefreshFail(Throwable e) {
				// Errors other than NullDataException, and any error arriving before setFragment,
				// are dropped here.
				if(fragment != null){
					if(e instanceof NullDataException){
						fragment.onRefreshFailed(e);
					}
				}
			}
		});
	}

	@Override
	public void bindRefreshViewToPresenter(RefreshView<ThemeSubscribedChannel> newsListRefreshView) {
		refreshPresenter.setView(newsListRefreshView);
	}

	@Override
	public void initialize() {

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
	public void destroy() {

	}

	@Override
	public LifecycleOwner getLifecycleOwner() {
		// Returns null until setFragment has been called.
		return fragment;
	}

	@Override
	public void onLoadMore() {
		// Sends the same request object as onRefresh; this class keeps no page state of its own.
		refreshPresenter.loadMoreDataWithRequest(params);
	}

	@Override
	public void onRefresh() {
		refreshPresenter.refreshDataWithRequest(params);
	}

	@Override
	public void updateData() {
		refreshPresenter.updateData();
	}

	public void setFragment(MyDiscoveryFragment fragment) {
		this.fragment = fragment;
	}

	public void refreshWithLoading() {
		refreshPresenter.refreshWithLoadingAnimation(params);
	}

}
