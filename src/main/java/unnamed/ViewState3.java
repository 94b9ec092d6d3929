package unnamed;

import android.app.Activity;
import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the short-video player opened on a video collection (vine type 7, from a video's
 * collection row; VineRelatedHelper makes it): it plays the collection's videos from the one
 * tapped and hands each page of the collection to the player, which shows it in its floating
 * collection panel. The collection (Callback3) comes from the video-collection component
 * (MainComponent.inject, CallbackInjector).
 */
public class ViewState3 extends BaseVideoListPresenter {
    public Callback3 callback;
    public final Context context;
    public final CachedReadUseCase<Card> cacheUseCase;

    public ViewState3(Context context, ItemClickListener view, String cardId, RefreshData refreshData,
                      CachedReadUseCase<Card> cacheUseCase, int source,
                      IncreaseRefCountUseCase increaseRefCountUseCase, ReleaseUseCase releaseUseCase,
                      BaseCardInteractor interactor) {
        super(source, increaseRefCountUseCase, releaseUseCase, interactor);
        this.context = context;
        this.targetDocId = cardId;
        this.refreshData = refreshData;
        this.cacheUseCase = cacheUseCase;
        attachView(view);
    }

    /**
     * The collection of the tapped video: the collection id the player was opened with
     * ("collection_id", as VineActivity.ensureCurrentCard reads it).
     */
    public final Callback3 collection() {
        if (callback == null) {
            VideoLiveCard card = new VideoLiveCard();
            card.docid = card.id = targetDocId;
            List<String> ids = new ArrayList<>();
            if (context instanceof Activity) {
                ids.add(((Activity) context).getIntent().getStringExtra("collection_id"));
            }
            card.setVideoCollection(ids);
            MainComponent.Builder builder = MainComponent.builder();
            builder.setAppModule(new ContextHolder2(context));
            builder.setActivityModule(new CardPresenterFactory6(card));
            builder.build().inject(this);
        }
        return callback;
    }

    /** A page of the collection arrived: the player plays it and its panel lists it. */
    public final void showPage(CardListPage page) {
        callback.updatePage(page);
        applyCards(page.items, page.hasMore ? 2 : 3);
        ItemClickListener view = viewRef.get();
        if (view != null) {
            view.setNewsCollectionResponse(page);
        }
    }

    @Override
    public void start() {
        super.start();
        refresh();
    }

    @Override
    public void refresh() {
        firstLoad = true;
        collection().load(new ResultListener15() {
            @Override
            public void onResult(CardListPage page) {
                showPage(page);
            }
        });
    }

    /** Loads the collection's next page (the player reached its last video). */
    @Override
    public void hideLoading() {
        Callback3 collection = collection();
        if (collection.reachedEnd || collection.loadMoreUseCase == null) {
            return;
        }
        collection.loadMoreUseCase.execute(new CollectionRequest(
                ((VideoLiveCard) collection.card).getVideoCollectionId(), targetDocId, 0),
                new ResultObserver<CardListPage>() {
                    @Override
                    public void onNext(CardListPage page) {
                        showPage(page);
                    }
                });
    }

    @Override
    public void onDataLoaded(List<Card> cards) {
        applyCards(cards, 2);
    }

    @Override
    public int getType() {
        return 7;
    }

    @Override
    public void notifyDataChanged() {
        super.notifyDataChanged();
        if (callback != null) {
            callback.destroy();
        }
    }
}
