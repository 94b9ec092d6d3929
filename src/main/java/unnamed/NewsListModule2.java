/*
 * Builds the news-card list pipeline from its parts, and each presenter or transformer set it
 * creates carries a CardListTransformer. createRefreshPresenter combines a CardRepository with a
 * secondary and a customized presenter into one RefreshPresenter. The primary and secondary
 * presenters are built the same way, from one CardDataSource and a pair of subscribe and observe
 * Schedulers, and differ only in their class. The context passed in is kept only to be handed out
 * by getContext.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.thor.presentation.RefreshPresenter;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.LinkedHashSet;
import java.util.Set;

public class NewsListModule2 {

    public final Context context;

    public NewsListModule2(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return this.context;
    }

    public Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> createTransformers() {
        // LinkedHashSet keeps insertion order for callers that iterate the set.
        Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> result = new LinkedHashSet<>();
        result.add(new CardListTransformer());

        return result;
    }

    public RefreshData createTestRefreshData() {
        return RefreshData.fromTestData();
    }

    public RefreshPresenter<Card, BaseCardData, PagedItemList<Card>> createRefreshPresenter(
            CardRepository pagedController,
            BaseListPresenter<Card, BaseCardData, PagedItemList<Card>> secondaryPresenter,
            PagedUseCase<Card, BaseCardData, PagedItemList<Card>> customizedPresenter) {
        // The two trailing RefreshPresenter arguments are left null, so only the three given parts
        // are supplied.
        return new RefreshPresenter<>(pagedController, secondaryPresenter, customizedPresenter, null, null);
    }

    public PagedUseCase<Card, BaseCardData, PagedItemList<Card>> createPrimaryPresenter(
            CardDataSource cardSourceControlle,
            Scheduler subscribeScheduler,
            Scheduler observeScheduler) {
        PagedUseCase<Card, BaseCardData, PagedItemList<Card>> presenter = new PagedUseCase<>(cardSourceControlle, subscribeScheduler, observeScheduler);
        presenter.addTransformer(new CardListTransformer());
        return presenter;
    }

    public BaseListPresenter<Card, BaseCardData, PagedItemList<Card>> createSecondaryPresenter(
            CardDataSource cardSourceControlle,
            Scheduler subscribeScheduler,
            Scheduler observeScheduler) {
        BaseListPresenter<Card, BaseCardData, PagedItemList<Card>> presenter = new BaseListPresenter<>(cardSourceControlle, subscribeScheduler, observeScheduler);
        presenter.addTransformer(new CardListTransformer());
        return presenter;
    }

}
