/*
 * List presenter over an article source that registers three item transformers with the base
 * presenter when constructed: album filter, refresh tip and album page.
 */
package unnamed;

import io.reactivex.Scheduler;

public class TransformingPresenter2 extends BaseListPresenter<ChannelItem, PlaceholderResult, ItemListAdapter> {

    public TransformingPresenter2(ArticleListSource datasource, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(datasource, subscribeScheduler, observeScheduler);
        this.addTransformer(new AlbumFilterTransformer<>());

        this.addTransformer(new RefreshTipTransformer2<>());
        this.addTransformer(new AlbumPageTransformer<>());
    }
}
