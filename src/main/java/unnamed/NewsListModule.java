/*
 * Builds the parts of a card news list fed by an AdTestDataSource: a transformer set with one
 * CardListTransformer, refresh data from RefreshData.fromAdTestData, a paged use case, a list
 * presenter and a refresh presenter. createListPresenter and createPagedPresenter each make their
 * own object from the same data source and schedulers and add a fresh CardListTransformer.
 * createRefreshPresenter joins a repository with already built paged presenter and use case,
 * passing null for its last two constructor arguments.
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

public class NewsListModule {
    public final Context context;

    public NewsListModule(Context context) {
        this.context = context;
    }

    /*get context */
    public Context getContext() {
        return this.context;
    }

    public Set<ObservableTransformer<FlaggedList<Card>, FlaggedList<Card>>> createTransformers() {
        // A raw LinkedHashSet returned under the typed signature; it holds one transformer.
        Set transformers = new LinkedHashSet();
        transformers.add(new CardListTransformer());
        return transformers;
    }

    public RefreshData createRefreshData() {
        return RefreshData.fromAdTestData();
    }

    public RefreshPresenter<Card, BaseCardData, PagedItemList<Card>> createRefreshPresenter(CardRepository cardRepository, BaseListPresenter<Card, BaseCardData, PagedItemList<Card>> pagedPresenter, PagedUseCase<Card, BaseCardData, PagedItemList<Card>> listUseCase) {
        RefreshPresenter presenter = new RefreshPresenter(cardRepository, pagedPresenter, listUseCase, null, null);
        return presenter;
    }

    public PagedUseCase<Card, BaseCardData, PagedItemList<Card>> createListPresenter(AdTestDataSource adTestDataSource, Scheduler uiScheduler, Scheduler workerScheduler) {
        PagedUseCase presenter = new PagedUseCase(adTestDataSource, uiScheduler, workerScheduler);
        presenter.addTransformer(new CardListTransformer());
        return presenter;
    }

    public BaseListPresenter<Card, BaseCardData, PagedItemList<Card>> createPagedPresenter(AdTestDataSource adTestDataSource, Scheduler uiScheduler, Scheduler workerScheduler) {
        BaseListPresenter presenter = new BaseListPresenter(adTestDataSource, uiScheduler, workerScheduler);
        presenter.addTransformer(new CardListTransformer());
        return presenter;
    }
}
