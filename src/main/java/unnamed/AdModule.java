package unnamed;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.thor.presentation.RefreshPresenter;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Wires OppoListFragment's test list of OPPO cards: its context, its refresh request, the card
 * transformers, and the presenters and use case that read the bundled cards of a CardListSource.
 */
public class AdModule {
    public final Context context;

    public AdModule(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** A new ordered set with one CardListTransformer on each call. */
    public Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> transformers() {
        Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> result = new LinkedHashSet<>();
        result.add(new CardListTransformer());
        return result;
    }

    public RefreshData createRefreshData() {
        return RefreshData.fromTestData();
    }

    public RefreshPresenter<Card, BaseCardData, PagedItemList<Card>> provideRefreshPresenter(
            CardRepository repository,
            BaseListPresenter<Card, BaseCardData, PagedItemList<Card>> listPresenter,
            PagedUseCase<Card, BaseCardData, PagedItemList<Card>> useCase) {
        return new RefreshPresenter<>(repository, listPresenter, useCase, null, null);
    }

    public PagedUseCase<Card, BaseCardData, PagedItemList<Card>> provideCardUseCase(
            CardListSource source, Scheduler ioScheduler, Scheduler mainScheduler) {
        PagedUseCase<Card, BaseCardData, PagedItemList<Card>> useCase = new PagedUseCase<>(source, ioScheduler, mainScheduler);
        useCase.addTransformer(new CardListTransformer());
        return useCase;
    }

    public BaseListPresenter<Card, BaseCardData, PagedItemList<Card>> createPresenter(
            CardListSource source, Scheduler ioScheduler, Scheduler mainScheduler) {
        BaseListPresenter<Card, BaseCardData, PagedItemList<Card>> presenter = new BaseListPresenter<>(source, ioScheduler, mainScheduler);
        presenter.addTransformer(new CardListTransformer());
        return presenter;
    }
}
