/*
 * Renders a channel's empty state, with an optional list of recommended cards in its place. show
 * decides by the error: a NullDataException or an API-caused fetch failure sets the hint and asks
 * the presenter for recommended cards, which come back through showLoading, hideLoading,
 * showRecommendCards or showEmptyState, while any other error shows the empty image and text. The
 * view owns a LifecycleRegistry that its onCreate, onResume, onPause and onDestroy feed, and the
 * presenter is registered on it in setPresenter. Clicks on recommended cards are opened and
 * logged.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.network.exception.ApiException;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.data.ReBangCard;
import com.wellatro.news.ui.search.RecommendWordUI;
import com.wellatro.news.ui.search.widget.ReBangSearchView;
import com.wellatro.news.util.AnimationUtil;
import com.wellatro.thor.domain.exception.BaseFetchDataFailException;
import com.wellatro.thor.domain.exception.NullDataException;

import java.util.List;

import unnamed.ActionLogger;
import unnamed.CardClickHandler3;
import unnamed.StatisticsEvent;

import wellatro.data.rawlog.online.nano.OnlineAlgoMeta;
import wellatro.data.rawlog.online.nano.OnlineEntity;

public class EmptyViewWithRecommendChannelsView extends FrameLayout implements EmptyViewWithRecommendChannelPresenter.RecommendChannelsView, LifecycleOwner {

  public EmptyViewWithRecommendChannelPresenter presenter;
  public RecommendWordUI recommendWordUI;
  public ImageView emptyImageView;
  public TextView emptyTextView;
  public View loadingView;
  public CardClickHandler3 cardClickHandler;
  public LifecycleRegistry lifecycleRegistry;

  public EmptyViewWithRecommendChannelsView(Context context) {
    super(context);
    initView();
  }


  public EmptyViewWithRecommendChannelsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public EmptyViewWithRecommendChannelsView(Context context, AttributeSet attrs,
                                            int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  /**
   * Logs a click on a recommended card as an action event, taking the page enum id from the host
   * activity, so the context must be a HipuBaseAppCompatActivity. The card's transInfo goes into
   * the algo meta only when it is non-empty; otherwise the entity carries a null algo meta.
   */
  public void logCardClick(int position, Card card) {
    int extraChannelId = ((HipuBaseAppCompatActivity) getContext()).getPageEnumId();
    OnlineAlgoMeta algoMeta = null;

    if (null != card && !TextUtils.isEmpty(card.transInfo)) {
      ActionLogger.AlgoMetaBuilder algoMetaBuilder = new ActionLogger.AlgoMetaBuilder();
      algoMetaBuilder.put("jsonstring", card.transInfo);
      algoMeta = algoMetaBuilder.build();
    }
    OnlineEntity entity = null;
    ActionLogger.EntityBuilder eBuilder = new ActionLogger.EntityBuilder();
    // Only the card's position is given; the other two position values are passed as -1.
    eBuilder.setPosition(position, -1, -1);
    eBuilder.setCType(card.cType);
    eBuilder.setImpId(card.impId);
    eBuilder.setPageId(card.pageId);
    eBuilder.setDisplayType(String.valueOf(card.displayType));
    eBuilder.setDoc(1, card.docid);
    eBuilder.setAlgoMeta(algoMeta);
    entity = eBuilder.build();

    int extraEventType = 13;

    ActionLogger.ActionEventBuilder builder =
            new ActionLogger.ActionEventBuilder(3);
    builder.setEventType(extraEventType);
    builder.setPageEnumId(String.valueOf(extraChannelId));
    builder.setSourcePage(55);
    builder.setDocId(String.valueOf(card.docid));
    builder.setEntity(entity);
    builder.setChannelFromId(card.channelFromId);
    builder.setGroupFromId(card.groupFromId);
    builder.setLevel(0);
    builder.setActionSrc(8);
    builder.send();
  }


  /**
   * The registry is created first so getLifecycle never returns null once construction finishes.
   * The empty image and text start out GONE and only become visible through showEmptyViews.
   */
  public final void initView() {
    lifecycleRegistry = new LifecycleRegistry(this);
    LayoutInflater.from(getContext()).inflate(R.layout.news_list_empty_view, this, true);
    recommendWordUI = findViewById(R.id.recommendUi);
    emptyImageView = findViewById(R.id.imgEmpty);
    emptyTextView = findViewById(R.id.txtEmpty);
    loadingView = findViewById(R.id.loadingAnimation);
    emptyImageView.setVisibility(View.GONE);
    emptyTextView.setVisibility(View.GONE);

    emptyTextView.setText(R.string.empty_related_chn_news);

    cardClickHandler = new CardClickHandler3();
  }

  public void setEmptyText(String message) {
    emptyTextView.setText(message);
  }

  @Override
  public void setErrorImg(int resId) {
    // A resId of -1 leaves the current image as it is.
    if (null != emptyImageView && resId != -1) {
      emptyImageView.setImageResource(resId);
    }
  }

  @Override
  public void setErrorStr(String errorStr) {
    // The error text goes to the recommend list's hint, not to the empty text view.
    recommendWordUI.setHint(errorStr);
  }

  @Override
  public View getView() {
    return this;
  }

  public void setPresenter(EmptyViewWithRecommendChannelPresenter presenter) {
    this.presenter = presenter;
    // Adds the presenter as an observer of this view's registry, so it receives the lifecycle
    // events forwarded below.
    getLifecycle().addObserver(this.presenter);
  }

  @Override
  public void show(Throwable e) {
    // empty data and API failures fall back to recommended cards
    if (e instanceof NullDataException
            || (e instanceof BaseFetchDataFailException && e.getCause() instanceof ApiException)) {
      BaseFetchDataFailException fetchDataFailException = (BaseFetchDataFailException) e;
      setErrorStr(fetchDataFailException.contentTip());
      // The presenter shows the loading view and later swaps in either the cards or the empty
      // state.
      presenter.fetchRecommendCards();
    } else {
      showEmptyViews();
      hideRecommendWords();
    }
    // Both branches fade the view in, so it becomes visible whichever state was chosen.
    AnimationUtil.fadeIn(this);
  }

  @Override
  public void onCreate() {
    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
  }

  @Override
  public void onDestroy() {
    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);

  }

  @Override
  public void onPause() {
    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);

  }

  @Override
  public void onResume() {
    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
  }

  /**
   * INVISIBLE, not GONE, so the empty image and text keep their space in the layout while the
   * cards are shown.
   */
  public final void hideEmptyViews() {
    emptyTextView.setVisibility(INVISIBLE);
    emptyImageView.setVisibility(INVISIBLE);
  }

  public final void showEmptyViews() {
    emptyTextView.setVisibility(VISIBLE);
    emptyImageView.setVisibility(VISIBLE);
  }

  public final void hideRecommendWords() {
    recommendWordUI.setVisibility(GONE);
  }

  public final void showRecommendWords() {
    recommendWordUI.setVisibility(VISIBLE);
  }


  @Override
  public void hide() {
    AnimationUtil.fadeOutAndGone(this);
  }

  public void showLoading() {
    loadingView.setVisibility(VISIBLE);
  }

  public void hideLoading() {
    loadingView.setVisibility(GONE);
  }

  @Override
  public Lifecycle getLifecycle() {
    return lifecycleRegistry;
  }

  public void showEmptyState() {
    showEmptyViews();
    hideRecommendWords();
  }

  public void showRecommendCards(List<ReBangCard> cards) {
    showRecommendWords();
    hideEmptyViews();
    // Each item's tag is expected to be its Card; items without a Card tag are neither opened nor
    // logged.
    recommendWordUI.setData(cards, false, new ReBangSearchView.ItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        if (cardClickHandler != null && view.getTag() instanceof Card) {
          // Opens the card from the host context cast to Activity, so the context must be an
          // Activity.
          cardClickHandler.onCardClick((Activity) getContext(),
                  (Card) view.getTag(), position);
        }
        if (view.getTag() instanceof Card) {
          Card card = (Card) view.getTag();
          logCardClick(position, card);
        }
      }
    });
    // Sends statistics event 3185 without a page or channel name, unlike the presenter's send of
    // the same id.
    StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(3185);
    eventBuilder.send();
  }

}
