/*
 * Drives the recommend-cards empty state: fetchRecommendCards shows the view's loading indicator,
 * loads cards from the repository on an io thread and hands the result back on the main thread.
 * Success passes the cards to the view and sends a statistics event tagged with the channel's
 * name, while failure falls back to the plain empty state. setView and setChannel must both be
 * called before a fetch, since the callbacks read both fields.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty;

import com.wellatro.news.ui.newslist.data.ReBangCard;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import unnamed.ResultObserver2;
import unnamed.ChannelListUseCase2;
import unnamed.StatisticsEvent;
import unnamed.KeywordChannel;
import unnamed.ReBangRepository;
import unnamed.ReBangCardList;

public class EmptyViewWithRecommendChannelPresenter implements IEmptyViewPresenter {
  public final ChannelListUseCase2 channelListUseCase;
  public EmptyViewWithRecommendChannelsView view;
  public ReBangRepository repository;
  public KeywordChannel channel;

  public EmptyViewWithRecommendChannelPresenter(ChannelListUseCase2 channelListUseCase) {
    this.channelListUseCase = channelListUseCase;
    repository = new ReBangRepository();
  }

  public final void showEmptyState() {
    view.hideLoading();
    view.showEmptyState();
  }

  @Override
  public void create() {
  }

  @Override
  public void destroy() {
    channelListUseCase.dispose();
  }

  @Override
  public void pause() {
  }

  @Override
  public void resume() {
  }

  public void setChannel(KeywordChannel channel) {
    this.channel = channel;
  }

  public void setView(EmptyViewWithRecommendChannelsView view) {
    this.view = view;
  }

  /**
   * Both outcomes hide the loading indicator again, through onRecommendCardsLoaded or
   * showEmptyState.
   */
  public void fetchRecommendCards() {
    view.showLoading();
    repository.fetchReBangCards()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ResultObserver2<ReBangCardList>() {
              @Override
              public void onSuccess(ReBangCardList result) {
                onRecommendCardsLoaded(result.items);
              }

              @Override
              public void onError(Throwable e) {
                showEmptyState();
              }
            });
  }

  /**
   * Runs on the main thread, and channel must already be set or reading its name throws.
   */
  public final void onRecommendCardsLoaded(List<ReBangCard> cards) {
    view.hideLoading();
    view.showRecommendCards(cards);
    StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(3185);
    builder.setPage(38);
    builder.setChannelName(channel.channel.name);
    builder.send();
  }

  public interface RecommendChannelsView extends EmptyView {
  }
}
