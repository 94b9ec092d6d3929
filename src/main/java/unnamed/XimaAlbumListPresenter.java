/*
 * Paged use case over the album repository that registers an AlbumFilterTransformer with its base
 * at construction.
 */
package unnamed;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;

import io.reactivex.Scheduler;

public class XimaAlbumListPresenter extends PagedUseCase<AlbumBean, PositionRequest, AlbumList> {

    public XimaAlbumListPresenter(AlbumListRepository2 albumListRepository, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(albumListRepository, subscribeScheduler, observeScheduler);
        addTransformer(new AlbumFilterTransformer<>());
    }
}
