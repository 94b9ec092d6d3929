/*
 * Album list presenter that passes its repository and subscribe and observe schedulers to
 * BaseListPresenter. On construction it registers three transformers in this order: album filter,
 * refresh tip, album page.
 */
package unnamed;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;

import io.reactivex.Scheduler;

public class AlbumListViewModel extends BaseListPresenter<AlbumBean, AlbumQuery, AlbumResult> {

    public AlbumListViewModel(AlbumRepository repo, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(repo, subscribeScheduler, observeScheduler);
        addTransformer(new AlbumFilterTransformer<>());
        addTransformer(new RefreshTipTransformer2<>());
        addTransformer(new AlbumPageTransformer<>());
    }
}
