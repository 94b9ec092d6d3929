/*
 * Drives the theme discovery list page by delegating to ThemeDiscoverListRefreshPresenter. The
 * constructor builds one fixed ContentItem request from the album id and content ids, and both
 * initialize and refreshWithLoading send that same item. After each successful refresh, the
 * result's title is posted as a ThemeDiscoverTitleEvent, which ThemeDiscoverListActivity shows as
 * its toolbar title. create runs the reference-count increase use case and destroy runs the
 * release use case.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import org.greenrobot.eventbus.EventBus;

import unnamed.ContentItem;
import unnamed.IncreaseRefCountUseCase;
import unnamed.PresenterTransformer;
import unnamed.ReleaseUseCase;
import unnamed.ResultObserver;
import unnamed.SingletonHolder;
import unnamed.ThemeDiscoverListFragment;
import unnamed.ThemeDiscoverTitleEvent;

public class ThemeDiscoverListPresenter implements IRefreshPagePresenter<Card> {

	public IncreaseRefCountUseCase createUseCase;
	public ReleaseUseCase destroyUseCase;
	public final ThemeDiscoverListRefreshPresenter refreshPresenter;
	public ThemeDiscoverListFragment fragment;
	public final ContentItem params;

	public ThemeDiscoverListPresenter(GetThemeDiscoverListData getThemeDiscoverListData,
									  ThemeDiscoverListRefreshPresenter refreshPresenter,
									  IncreaseRefCountUseCase increaseRefCountUseCase,
									  ReleaseUseCase releaseUseCase) {
		this.refreshPresenter = refreshPresenter;
		createUseCase = increaseRefCountUseCase;
		destroyUseCase = releaseUseCase;

		// The album id is stored as the item's title and the content ids as its subtitle. The
		// request is built only here, so every later refresh reuses these values.
		ContentItem.Builder builder = new ContentItem.Builder();
		builder.withTitle(getThemeDiscoverListData.album_id);
		builder.withSubtitle(getThemeDiscoverListData.contentids);
		params = builder.build();

		this.refreshPresenter.addOnRefreshCompleteListener(new RefreshPresenter.OnRefreshCompleteListener<Card, PresenterTransformer>() {
			@Override
			public void onRefreshSuccess(PresenterTransformer params) {
				// Posted on the default EventBus, where the activity's subscriber receives it on
				// the main thread.
				EventBus.getDefault().post(new ThemeDiscoverTitleEvent(params.title));
			}

			@Override
			public void onRefreshFail(Throwable e) {
			}
		});
	}

	public void setFragment(ThemeDiscoverListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void bindRefreshViewToPresenter(RefreshView<Card> newsListRefreshView) {
		refreshPresenter.setView(newsListRefreshView);
	}

	@Override
	public void resume() {
		//DO-NOTHING.
	}

	@Override
	public void pause() {
		//DO-NOTHING.
	}

	@Override
	public void create() {
		createUseCase.execute(new SingletonHolder(), new ResultObserver());
	}

	@Override
	public void destroy() {
		destroyUseCase.execute(new SingletonHolder(), new ResultObserver());
	}

	@Override
	public LifecycleOwner getLifecycleOwner() {
		// Returns null until setFragment has been called.
		return fragment;
	}

	@Override
	public void initialize() {
		// Sends the request item built in the constructor; refreshWithLoading sends the same item
		// with a loading animation.
		refreshPresenter.refreshDataWithRequest(params);
	}

	@Override
	public void updateData() {
		refreshPresenter.updateData();
	}

	@Override
	public void clickRefresh() {

	}

	public void refreshWithLoading() {
		refreshPresenter.refreshWithLoadingAnimation(params);
	}
}
